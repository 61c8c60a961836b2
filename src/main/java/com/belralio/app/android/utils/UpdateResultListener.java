package com.belralio.app.android.utils;

/**
 * Result of a firmware version check: true when the router's version is lower than the one asked
 * for.
 */
public interface UpdateResultListener {
    void onResult(boolean isLower);
}
