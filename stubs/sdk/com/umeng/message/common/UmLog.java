/*
 * Stand-in for the Umeng push SDK's log helper UmLog (no registry serves the SDK): writes to the
 * Android log.
 */
package com.umeng.message.common;

import android.util.Log;

public class UmLog {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
