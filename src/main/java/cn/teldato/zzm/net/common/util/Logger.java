/*
 * Writes errors to the Android log under a single tag. String.valueOf turns a null message into
 * the text "null".
 */
package cn.teldato.zzm.net.common.util;

import android.util.Log;

/**
 * 扫码SDK日志。
 */
public final class Logger {

    private static final String TAG = "scansdk";

    private Logger() {
    }

    public static void error(String msg, Throwable th) {
        Log.e(TAG, String.valueOf(msg), th);
    }
}
