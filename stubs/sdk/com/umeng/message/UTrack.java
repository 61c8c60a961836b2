/*
 * Stand-in for the Umeng push SDK's UTrack (no registry serves the SDK). It reports nothing to a
 * server: the clicks are counted in the app's preferences.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.message.entity.UMessage;

public class UTrack {
    private static UTrack instance;
    private final SharedPreferences prefs;

    private UTrack(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(UmengRegistrar.PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack(context);
        }
        return instance;
    }

    public void trackMsgClick(UMessage msg) {
        prefs.edit().putInt("clicks", prefs.getInt("clicks", 0) + 1).apply();
    }
}
