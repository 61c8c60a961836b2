/*
 * Stand-in for the debug log of the obfuscated library org.d.a (no registry serves it; its
 * callers' names are kept): the obfuscated name of org.devlog.android.util.Logger.debug.
 */
package org.d.a.a;

import org.devlog.android.util.Logger;

public class f {
    public static void b(String tag, String msg) {
        Logger.debug(tag, msg);
    }
}
