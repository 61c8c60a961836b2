/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent (no registry serves the SDK). It sends
 * nothing anywhere: sessions and events are written to the debug log.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static final Map<String, Long> resumedAt = new HashMap<String, Long>();

    /** Starts timing the page of this context. */
    public static synchronized void onResume(Context context) {
        resumedAt.put(context.getClass().getName(), System.currentTimeMillis());
    }

    /** Ends the page of this context and logs how long it was shown. */
    public static synchronized void onPause(Context context) {
        Long start = resumedAt.remove(context.getClass().getName());
        if (start != null) {
            Log.d(TAG, context.getClass().getSimpleName() + " shown "
                    + (System.currentTimeMillis() - start) + " ms");
        }
    }

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, null);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        Log.d(TAG, "event " + eventId + (params == null ? "" : " " + params));
    }

    /** Fetches the online parameters; the stand-in has no server, so the defaults stay. */
    public static void updateOnlineConfig(Context context) {
    }
}
