/*
 * Stand-in for the move listener of the obfuscated phone-side download library org.d.a (no
 * registry serves it; its callers' names are kept). Every call comes on the main thread.
 */
package org.d.a.g;

import org.d.a.h_2;

public interface z {
    /** Moved. */
    void a(h_2 info);

    /** About to move. */
    void b(h_2 info);

    void a(h_2 info, b reason);

    /** Why a move failed. */
    class b extends Exception {
        public b(String message) {
            super(message);
        }
    }
}
