/*
 * Stand-in for the file-name helper of the obfuscated phone-side download library org.d.a (no
 * registry serves it; its callers' names are kept).
 */
package org.d.a.h;

public class f {
    /** The suffix of a file name, without the dot; "" when it has none. */
    public static String b(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        return dot < 0 || dot < fileName.lastIndexOf('/') ? "" : fileName.substring(dot + 1);
    }
}
