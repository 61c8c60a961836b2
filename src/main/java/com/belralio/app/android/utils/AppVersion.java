package com.belralio.app.android.utils;

/**
 * The firmware version the wireless (WISP) settings are checked against.
 */
public class AppVersion {
    public static String currentVersion = "1.21.0";
}
