/*
 * Two aliases that both pass the tag and message unchanged to LogFilter.logError.
 */
package com.mirovio.xboss.utils;

/**
 * Error log shortcuts over LogFilter.
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        LogFilter.logError(tag, msg);
    }

    public static void error(String tag, String msg) {
        LogFilter.logError(tag, msg);
    }
}
