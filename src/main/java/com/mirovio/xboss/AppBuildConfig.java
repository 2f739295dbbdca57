/*
 * Compile-time constants for this build: a release build of one flavor, version 1.0.9 with version
 * code 10, and both debug flags false.
 */
package com.mirovio.xboss;

/**
 * Build configuration values.
 */
public final class AppBuildConfig {
    public static final boolean debug = false;
    public static final String applicationId = "com.mirovio.xboss";
    public static final String buildType = "release";
    public static final String flavor = "huawei";
    public static final int versionCode = 10;
    public static final String versionName = "1.0.9";

    public static final boolean debugEnabled = false;
}
