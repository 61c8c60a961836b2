/*
 * Stand-in for the download status listener of the obfuscated phone-side download library
 * org.d.a (no registry serves it; its callers' names are kept). Every call comes on the main
 * thread.
 */
package org.d.a.g;

import org.d.a.h_2;

public interface r {
    /** Waiting for a free download slot. */
    void b(h_2 info);

    /** Connecting. */
    void c(h_2 info);

    /** Connected; the size is known. */
    void d(h_2 info);

    /** Downloading at speed KB/s, with remaining seconds left (-1 when the size is unknown). */
    void a(h_2 info, float speed, long remaining);

    /** Paused. */
    void e(h_2 info);

    /** Completed. */
    void a(h_2 info);

    /** Failed. */
    void a(String url, h_2 info, a_2 reason);

    /** Why a download failed. */
    class a_2 extends Exception {
        public a_2(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
