/*
 * Stand-in for the outside debug logger org.devlog.android.util.Logger (no registry serves it):
 * writes to the Android log.
 */
package org.devlog.android.util;

import android.util.Log;

public class Logger {
    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
