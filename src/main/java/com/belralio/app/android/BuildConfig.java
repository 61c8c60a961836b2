package com.belralio.app.android;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.belralio.app.android";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "Chuyun";
    public static final int VERSION_CODE = 215;
    public static final String VERSION_NAME = "2.5.3";
}
