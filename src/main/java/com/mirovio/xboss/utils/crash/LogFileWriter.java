/*
 * Writes a string as a UTF-8 file in the log directory and returns its name, or null on any
 * failure. The name is the caller's prefix, "-", a 17-digit timestamp down to milliseconds, and
 * ".log"; for example, the prefix "crash" gives "crash-" followed by those digits.
 */
package com.mirovio.xboss.utils.crash;

import android.content.Context;

import com.mirovio.xboss.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes log files under the app storage path + logDir; the upload tasks send them from there.
 */
public class LogFileWriter {

    public static String logDir = File.separator + "log";

    /**
     * @return the file name, or null when it could not be written
     */
    public static String write(Context context, String prefix, String content) {
        try {
            // logDir is a public static field, so changing it moves where later files are written.
            File dir = new File(FileUtils.getStoragePath(context) + logDir);
            if (!dir.exists()) {
                // The result of mkdirs is not checked; if the directory cannot be made, the
                // FileOutputStream below throws and the method returns null.
                dir.mkdirs();
            }
            String time = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
            String name = prefix + "-" + time + ".log";
            FileOutputStream fos = new FileOutputStream(new File(dir, name));
            try {
                fos.write(content.getBytes("UTF-8"));
            } finally {
                fos.close();
            }
            return name;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
