/*
 * Stand-in for the download status listener with retries of the obfuscated phone-side download
 * library org.d.a (no registry serves it; its callers' names are kept).
 */
package org.d.a.g;

import org.d.a.h_2;

public interface al extends r {
    /** Trying again after a broken connection, for the retryTimes-th time. */
    void a(h_2 info, int retryTimes);
}
