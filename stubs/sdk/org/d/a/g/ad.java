/*
 * Stand-in for the batch move listener of the obfuscated phone-side download library org.d.a (no
 * registry serves it; its callers' names are kept). Every call comes on the main thread.
 */
package org.d.a.g;

import org.d.a.h_2;

import java.util.List;

public interface ad {
    /** About to move these. */
    void a(List<h_2> all);

    /** One more done (moved or failed); current is the one just handled. */
    void a(List<h_2> all, List<h_2> moved, List<h_2> failed, h_2 current);

    /** All handled. */
    void a(List<h_2> all, List<h_2> moved);
}
