/*
 * Stand-in for the Umeng push SDK's PushAgent (no registry serves the SDK). It keeps the switch
 * and the quiet hours in the app's preferences; with no push server it never receives a message
 * and never registers.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

public class PushAgent {
    private static PushAgent instance;
    private final SharedPreferences prefs;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler clickHandler;

    private PushAgent(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(UmengRegistrar.PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /** Counts the start of the app. */
    public void onAppStart() {
        prefs.edit().putInt("app_starts", prefs.getInt("app_starts", 0) + 1).apply();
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

    /** Hours in which a notification comes without sound; start equal to end means none. */
    public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
        prefs.edit().putInt("quiet_start", startHour * 60 + startMinute)
                .putInt("quiet_end", endHour * 60 + endMinute).apply();
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }
}
