/*
 * Starts the app's launcher activity under Robolectric after AppHost's server and Prosody are up,
 * then polls for a configurable time for whichever activity the app opens next. Each new screen
 * gets extra run time before it is reported, so what is printed and drawn is what has loaded by
 * then. The guide screen is clicked through, so the run can go on past it.
 */
package com.mirovio.xboss;

import android.app.Activity;

import com.mirovio.xboss.chat.activity.ProsodyHost;
import com.mirovio.xboss.module.start.ui.StartActivity;
import com.mirovio.xboss.module.start.ui.StartGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start (README): the launcher under Robolectric against the replacement server and Prosody; prints each screen it
 * reaches with its visible texts and draws it to target/screens; on the guide it taps the start button. Not a test: surefire's default run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        System.out.println("server on port " + AppHost.server().port());
        ProsodyHost.start();
        System.out.println("xmpp on port " + HostConfig.port);
        File dir = new File("target/screens");
        Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        // n numbers the reports in order; the launcher is report 0, so file names sort in the
        // order the screens appeared.
        int n = 0;
        // Reads the xboss.seconds system property, defaulting to 12; each pass adds 500 ms, so 12
        // gives 24 passes of AppHost.run(500).
        long seconds = Long.getLong("xboss.seconds", 12);
        report(screen, dir, n++);
        for (long waited = 0; waited < seconds * 1000; waited += 500) {
            AppHost.run(500);
            Activity next = AppHost.next();
            if (next != null) {
                screen = next;
                // A second half-second lets the new screen lay out and load before it is drawn and
                // its texts are read.
                AppHost.run(500);
                report(screen, dir, n++);
                if (screen instanceof StartGuideActivity) {
                    // A person leaves the guide with its start button.
                    screen.findViewById(R.id.btn_start).performClick();
                }
            }
        }
    }

    private static void report(Activity screen, File dir, int n) throws Exception {
        // For example, n = 3 on StartGuideActivity gives "03-StartGuideActivity"; the two-digit
        // padding keeps up to 100 files in order.
        String name = String.format("%02d-%s", n, screen.getClass().getSimpleName());
        File png = AppHost.snapshot(screen, dir, name);
        System.out.println("screen " + screen.getClass().getName() + " " + AppHost.texts(screen) + " -> " + png);
    }
}
