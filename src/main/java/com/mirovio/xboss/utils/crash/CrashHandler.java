/*
 * Installs itself as the process-wide default uncaught-exception handler. On a crash it writes the
 * app version, device model, OS release and stack trace to a "crash" log file through
 * LogFileWriter and records the file name in AppStateStore. It then passes the exception to the
 * handler that was in place before init, or kills the process if there was none. init must run
 * before any crash, because saveCrashInfo reads the stored context.
 */
package com.mirovio.xboss.utils.crash;

import android.content.Context;
import android.os.Build;

import com.mirovio.xboss.utils.DeviceInfo;
import com.mirovio.xboss.utils.prefs.AppStateStore;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 未捕获异常: 写入日志文件并记录, 之后交给系统默认处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        // Only the application context is kept, so this singleton never holds an Activity.
        this.context = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Guards against a second init: otherwise the saved previous handler would be this object,
        // and uncaughtException would call itself without end.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Any failure while writing the log is swallowed, so the exception still reaches the
        // previous handler.
        try {
            saveCrashInfo(ex);
        } catch (Throwable ignored) {
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    private void saveCrashInfo(Throwable ex) {
        StringBuilder sb = new StringBuilder();
        sb.append("version=").append(DeviceInfo.getVersionName(context))
                .append('(').append(DeviceInfo.getVersionCode(context)).append(")\n");
        sb.append("model=").append(Build.MODEL).append('\n');
        sb.append("os=").append(Build.VERSION.RELEASE).append('\n');
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        printWriter.close();
        sb.append(writer.toString());
        String name = LogFileWriter.write(context, "crash", sb.toString());
        // The name is recorded only when the file was written and AppStateStore.appPrefs has been
        // set.
        if (name != null && AppStateStore.appPrefs != null) {
            AppStateStore.addExceptionLog(name);
        }
    }
}
