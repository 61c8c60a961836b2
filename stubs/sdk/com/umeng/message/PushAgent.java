/*
 * Stand-in for the Umeng push SDK's PushAgent (no registry serves the SDK). It keeps the switch
 * in the app's preferences; with no push server it never receives a message and never registers.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

public class PushAgent {
    private static PushAgent instance;
    private final SharedPreferences prefs;

    private PushAgent(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("umeng_push_standin", Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void onAppStart() {
    }

    public void enable() {
        prefs.edit().putBoolean("enabled", true).apply();
    }

    /** Turns push on; the callback is told the token once one is registered (never, here). */
    public void enable(IUmengRegisterCallback callback) {
        enable();
    }

    public void disable() {
        prefs.edit().putBoolean("enabled", false).apply();
    }

    /** Hours in which a notification comes without sound; none comes here. */
    public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }
}
