/*
 * Stand-in for the Umeng push SDK's UmengRegistrar (no registry serves the SDK). Returns the
 * device token saved by a registration; the stand-in has no push server, so none is ever saved
 * and the answer is "", as the SDK answers before it has registered.
 */
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {
    static final String PREFS = "umeng_push_standin";
    static final String KEY_TOKEN = "registration_id";

    public static String getRegistrationId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_TOKEN, "");
    }
}
