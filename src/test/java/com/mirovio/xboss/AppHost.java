/*
 * Test helper for Robolectric tests. server() starts one StubServer per sandbox and points the
 * app's host settings and ApiConfig URLs at loopback, so it must run before anything reads them.
 * login, teamTab and next drive screens by clicking and then building whatever activity the app
 * started. run pumps the main looper against real time so replies from background threads are
 * delivered. texts and snapshot read back what is on screen.
 */
package com.mirovio.xboss;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mirovio.xboss.module.user.ui.LoginActivity;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.UserSession;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.teldato.config.ApiConfig;
import xbossserver.StubServer;

/** Test host: the replacement server on loopback, HostConfig pointed at it, and screens followed as the app opens them. */
public final class AppHost {
    /**
     * Kept static, so later calls in the same sandbox reuse the running server and the settings
     * already made.
     */
    private static StubServer server;

    private AppHost() {
    }

    /** Starts the replacement server once per sandbox and points every host setting at it. */
    public static StubServer server() {
        // Runs on every call, not only the first, because the looper is reset between tests.
        rearmClicks();
        if (server == null) {
            // The xboss.port system property chooses the port; without it 0 is passed, and the
            // port actually used is read back from the server.
            server = StubServer.start(Integer.getInteger("xboss.port", 0));
            String host = "127.0.0.1:" + server.port();
            HostConfig.mallHost = host;
            HostConfig.chatHost = host;
            HostConfig.osHost = host;
            // The XMPP host gets only the address; its port comes from xboss.xmppPort or keeps the
            // configured value.
            HostConfig.openfireHost = "127.0.0.1";
            HostConfig.port = Integer.getInteger("xboss.xmppPort", HostConfig.port);
            String base = "http://" + host;
            ApiConfig.tokenUrl = base + "/app/token";
            ApiConfig.initUrl = base + "/scansdk/app_init";
            ApiConfig.decodeUrl = base + "/scansdk/decode";
        }
        return server;
    }

    /**
     * Butter Knife 7 turns clicks back on with a runnable posted after each click; Robolectric drops it when it resets
     * the looper between tests, so each test starts with clicks on.
     */
    private static void rearmClicks() {
        try {
            // Static field, so the reflective set uses null as its target; if the field is missing
            // the test fails at once.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for the given time, letting background replies reach it. */
    public static void run(long millis) {
        // Measured in real time, not looper time. Each pass advances the looper by 100 ms and
        // sleeps 20 ms so background threads can post their replies, and at least one pass always
        // runs.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Logs a seeded user (password 123456) in through the app's login screen and returns that screen. */
    public static Activity login(String mobile) {
        // setup() takes the screen through create, start and resume before the fields are filled.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_username)).setText(mobile);
        ((EditText) login.findViewById(R.id.edt_pwd)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // Allows three seconds for the login reply; a failed login fails the test and names the
        // number used.
        run(3000);
        if (!UserSession.isLoggedIn(login)) {
            throw new AssertionError("not logged in as " + mobile);
        }
        return login;
    }

    /** Opens my zone, lets its profile load, then shows the team tab. */
    public static Activity teamTab(Activity from) {
        Navigator.openMineTab(from, 0);
        // Builds the screen that openMineTab started; if none was started this is null and the
        // click below throws.
        Activity mine = next();
        run(2500);
        mine.findViewById(R.id.btn_team).performClick();
        run(3000);
        return mine;
    }

    /** Opens the activity the app started last, if any; else returns null. */
    public static Activity next() {
        // Each call consumes one recorded start, so repeated calls return different intents; null
        // when none remain or the intent names no component.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Built with the app's own intent so its extras reach the new screen, which is then
            // brought to the resumed state.
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts a person sees on the screen. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden or gone view is skipped together with all its children; views that are visible
        // but off-screen or covered still count.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their texts are included; empty texts are
        // left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the screen to a PNG file and returns it. */
    public static File snapshot(Activity activity, File dir, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // At least 1×1, because Bitmap.createBitmap rejects zero sizes, which a screen has before
        // layout.
        int w = Math.max(decor.getWidth(), 1);
        int h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Creates missing parent folders; an existing folder is left as it is.
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
