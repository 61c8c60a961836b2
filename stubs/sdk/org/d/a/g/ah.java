/*
 * Stand-in for the rename listener of the obfuscated phone-side download library org.d.a (no
 * registry serves it; its callers' names are kept). Every call comes on the main thread.
 */
package org.d.a.g;

import org.d.a.h_2;

public interface ah {
    /** About to rename. */
    void a(h_2 info);

    /** Renamed. */
    void b(h_2 info);

    void a(h_2 info, c reason);

    /** Why a rename failed. */
    class c extends Exception {
        public c(String message) {
            super(message);
        }
    }
}
