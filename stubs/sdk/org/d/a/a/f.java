/*
 * Stand-in for the debug log of the obfuscated phone-side download library org.d.a (no registry
 * serves it; its callers' names are kept): writes to the Android log.
 */
package org.d.a.a;

import android.util.Log;

public class f {
    public static void b(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
