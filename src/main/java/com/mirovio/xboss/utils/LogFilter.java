/*
 * Appends tagged log entries to log/log.txt under the cache root. The static initializer opens one
 * shared RandomAccessFile, but only when external storage is mounted. If the file never opens,
 * every write is silently skipped. The level methods write only when AppConfig.debugMode is on and
 * return its negation, while forceLogDebug writes regardless of the flag.
 */
package com.mirovio.xboss.utils;

import android.annotation.SuppressLint;
import android.os.Environment;

import com.mirovio.xboss.constants.AppConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogFilter {

    /**
     * Both are set only by the static initializer. logAccessFile stays null if storage was
     * unmounted or opening failed.
     */
    static File logFile;
    static RandomAccessFile logAccessFile;
    public static final boolean DEBUG = AppConfig.debugMode;
    private final static String SEPARATOR = "===";

    static {
        if (android.os.Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            logFile = new File(FileUtils.getCacheDir() + File.separator + "log"
                    + File.separator + "log.txt");

            File logDir = logFile.getParentFile();
            if (!logDir.exists()) {
                logDir.mkdirs();
            }

            if (!logFile.exists()) {
                try {
                    logFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            try {
                logAccessFile = new RandomAccessFile(logFile, "rw");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @return true if DEBUG is false
     */
    public static boolean logDebug(String TAG, String msg) {
        // The returned value is true exactly when nothing was written because debug mode is off.
        if (DEBUG) {
            writeLogEntry("D", TAG, msg);
        }

        return !DEBUG;
    }

    /**
     * @return true if DEBUG is false
     */
    public static boolean logInfo(String TAG, String msg) {
        if (DEBUG) {
            writeLogEntry("I", TAG, msg);
        }

        return !DEBUG;
    }

    /**
     * @return true if DEBUG is false
     */
    public static boolean logWarn(String TAG, String msg) {
        if (DEBUG) {
            writeLogEntry("W", TAG, msg);
        }

        return !DEBUG;
    }

    public static boolean logError(String TAG, String msg) {
        if (DEBUG) {
            writeLogEntry("E", TAG, msg);
        }

        return !DEBUG;
    }

    public static void forceLogDebug(String TAG, String msg) {
        writeLogEntry("D", TAG, msg);
    }

    @SuppressLint("SimpleDateFormat")
    private static void writeLogEntry(String priority, String TAG, String msg) {
        // Without an open file, entries are dropped rather than buffered.
        if (null == logAccessFile)
            return;

        // entry: tag, time, pid, tid, tag and message, joined by SEPARATOR
        StringBuffer sb = new StringBuffer();
        sb.append(TAG);
        sb.append(SEPARATOR);

        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");
        sb.append(sdf.format(new Date()));
        sb.append(SEPARATOR);
        sb.append(android.os.Process.myPid());
        sb.append(SEPARATOR);
        sb.append(android.os.Process.myTid());
        sb.append(SEPARATOR);
        sb.append(SEPARATOR);
        sb.append(TAG);
        sb.append(SEPARATOR);
        sb.append(msg);
        sb.append("\r\n");

        try {
            // Each write seeks to the current length, so every entry is appended after the
            // existing data. writeUTF prefixes every entry with a two-byte length and uses
            // modified UTF-8, so the file is not plain text. An entry longer than 65535 encoded
            // bytes throws UTFDataFormatException, which the catch below absorbs.
            long offset = logAccessFile.length();
            logAccessFile.seek(offset);
            logAccessFile.writeUTF(sb.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
