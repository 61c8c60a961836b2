package com.belralio.app.android.utils;

/**
 * Receives the router's firmware version.
 */
public interface VersionCallback {
    void onVersion(String version);
}
