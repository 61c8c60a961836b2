package com.alibaba.fastjson.util;

import android.util.Log;

/**
 * The app's debug logger (it stands in fastjson's package, which has no such class).
 */
public class LogUtil {

    private static final String TAG = "belralio";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }
}
