/*
 * Checks CrashHandler's two duties. A recording default handler stands where the platform's would
 * be, and CrashHandler is installed on top of it. Two threads are then crashed, and the recorder
 * must see both. SGApplication.cleanStaleCache must upload the saved logs to the StubServer
 * exactly once, counted by the store's "mel" log count, and a second call must send nothing. The
 * JVM's default handler is put back in finally so later tests in the same JVM are untouched.
 */
package com.mirovio.xboss.utils.crash;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.mirovio.xboss.AppHost;
import com.mirovio.xboss.constants.SGApplication;
import com.mirovio.xboss.utils.prefs.AppStateStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import xbossserver.StubServer;

/** Uncaught exceptions are written to logs, handed on to the system, and uploaded once at the next start. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void crashIsLoggedPassedOnAndUploadedOnce() throws Exception {
        StubServer server = AppHost.server();
        Application app = RuntimeEnvironment.getApplication();
        // Kept so the finally block can restore it. Otherwise the recorder or CrashHandler would
        // stay the default for every later test.
        Thread.UncaughtExceptionHandler jvm = Thread.getDefaultUncaughtExceptionHandler();
        // The list is only touched from each crashing thread before join returns, and join makes
        // those adds visible here.
        final List<Throwable> system = new ArrayList<Throwable>();
        try {
            // The platform's own handler (which ends the process) is stood for by a recorder.
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    system.add(e);
                }
            });
            // The order matters: CrashHandler is installed after the recorder, which is the
            // handler each crash must be passed on to.
            CrashHandler.getInstance().init(app);
            for (int i = 0; i < 2; i++) {
                Thread crashing = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        throw new IllegalStateException("boom");
                    }
                });
                crashing.start();
                // join waits until the uncaught exception has gone through both handlers on the
                // crashing thread.
                crashing.join();
                Thread.sleep(5);
            }
            assertEquals("each crash is handed on to the system", 2, system.size());

            // The server's version record switches exception upload on (mel = 1).
            AppStateStore.setMelEnabled(true);
            // Counting from the current value keeps uploads from earlier runs out of the
            // comparison.
            int before = server.store().logCount("mel");
            ((SGApplication) app).cleanStaleCache(app);
            // Polls up to 30 rounds of AppHost.run(200) for the count to move. Two crashes are
            // expected to make a single upload, so the count rises by just 1.
            for (int i = 0; i < 30 && server.store().logCount("mel") == before; i++) {
                AppHost.run(200);
            }
            assertEquals(before + 1, server.store().logCount("mel"));

            ((SGApplication) app).cleanStaleCache(app);
            // A generous wait gives a wrongful second upload time to arrive before the count is
            // checked.
            AppHost.run(2000);
            assertEquals("an uploaded log is not sent again", before + 1, server.store().logCount("mel"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(jvm);
        }
    }
}
