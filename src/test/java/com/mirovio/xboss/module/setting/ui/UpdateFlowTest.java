/*
 * Checks how the update dialog is offered and what update now does. Home offers it on start,
 * settings offer it on request, and update now downloads the package to external storage. The
 * installer opens only when the package manager reports the same signature for the installed app
 * and the archive. One test builds a forced variant of the seed, starts its own server from it and
 * points HostConfig.mallHost there, restoring both in finally. Dialogs are looked up in
 * Robolectric's shown-dialog list by the screen that owns them, and buttons are clicked by their
 * exact visible text.
 */
package com.mirovio.xboss.module.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.djb.library.widget.UpdateAppDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirovio.xboss.AppHost;
import com.mirovio.xboss.HostConfig;
import com.mirovio.xboss.R;
import com.mirovio.xboss.module.index.ui.XbossHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import xbossserver.StubServer;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The server's newer version is offered (home on start, settings on request); "update now"
 * downloads the APK and installs it only when it carries the app's own signature.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateFlowTest {

    /**
     * The label clickText must match exactly to start the download.
     */
    private static final String UPDATE_NOW = "立即更新";
    private Application app;
    /**
     * The path both the installer intent and the removal check are compared against.
     */
    private File apk;

    @Before
    public void setUp() {
        AppHost.server();
        app = RuntimeEnvironment.getApplication();
        // External storage is reported as mounted so the download has somewhere to be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        apk = new File(Environment.getExternalStorageDirectory(), "miroVio.apk");
    }

    /**
     * Home, with a server whose newest version is a forced one (force "0"): the prompt comes on
     * every start and cannot be put off; "update now" downloads and installs.
     */
    @Test
    public void homeOffersForcedUpdateAndInstallsTheDownloadedApk() throws Exception {
        // the device: the app and the package it will download are signed by the same key
        Signature key = new Signature("3082010a0282010100c0ffee");
        // The installed package and the archive at the download path are given the same single
        // signature, so the signature comparison passes and installation goes ahead.
        PackageInfo installed = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SIGNATURES);
        installed.signatures = new Signature[]{key};
        shadowOf(app.getPackageManager()).installPackage(installed);
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{key};
        // Registered against the apk's absolute path, so archive info asked for that file returns
        // this matching signature.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);

        // This server serves the forced seed; the old mallHost is kept so finally can put it back.
        StubServer forced = StubServer.start(0, forcedUpdateSeed().getAbsolutePath());
        String mallHost = HostConfig.mallHost;
        HostConfig.mallHost = forced.host();
        try {
            XbossHomeActivity home = Robolectric.buildActivity(XbossHomeActivity.class).setup().get();
            Dialog offer = shownOffer(home, "home offers the new version");
            // isForce reflects the forced record; the release notes and the exit-app label are
            // then read from the dialog's text views.
            assertTrue(home.isForce);
            assertTrue(texts(offer).toString(), texts(offer).contains("1. 优化首页\n2. 修复已知问题"));
            assertTrue(texts(offer).contains("退出应用"));

            // "update now": download, check, install
            assertTrue(clickText(offer.getWindow().getDecorView(), UPDATE_NOW));
            // The wait covers download, signature check and the start of the installer.
            AppHost.run(4000);
            Intent install = shadowOf(app).getNextStartedActivity();
            assertNotNull("the install screen opens", install);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The installer must be pointed at exactly the file that was checked, and head
            // confirms it holds the body served for the newer package's download path.
            assertEquals(apk.getAbsolutePath(), install.getData().getPath());
            assertTrue(head(apk).startsWith("xboss stand-in apk /download/xboss-6.1.7.apk"));
            assertTrue("the app closes for the installer", home.isFinishing());
        } finally {
            // Restored even when an assertion fails, since mallHost is a static field and later
            // tests rely on the shared server.
            HostConfig.mallHost = mallHost;
            forced.stop();
        }
    }

    /** Home, with the shipped seed's optional update (force "1"): offered on the first start of a day only. */
    @Test
    public void homeOffersAnOptionalUpdateOnceADay() {
        XbossHomeActivity home = Robolectric.buildActivity(XbossHomeActivity.class).setup().get();
        Dialog offer = shownOffer(home, "home offers the new version");
        assertFalse(home.isForce);

        // A second home on the same day; updateDialog matches by owner, so the dialog still held
        // for the first home does not count here.
        XbossHomeActivity again = Robolectric.buildActivity(XbossHomeActivity.class).setup().get();
        AppHost.run(3000);
        assertNull("not twice the same day", updateDialog(again));
    }

    /** The shipped seed with its version record made a forced update. */
    private static File forcedUpdateSeed() throws Exception {
        // Walks from the working directory up through its parents until stubs/server/seed.json is
        // found, so the test runs from the module or from the project root; if no ancestor holds
        // it, seed stays null and the assert fails.
        File seed = null;
        for (File dir = new File("").getAbsoluteFile(); dir != null && seed == null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/server/seed.json");
            seed = f.isFile() ? f : null;
        }
        assertNotNull(seed);
        JsonObject json = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
        // Only force is changed; the rest of the version record is served exactly as shipped.
        json.getAsJsonObject("version").getAsJsonObject("item").addProperty("force", "0");
        // The edited copy goes to a temp file removed at JVM exit, leaving the shipped seed
        // untouched for other tests.
        File out = File.createTempFile("seed-forced", ".json");
        out.deleteOnExit();
        Files.write(out.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        return out;
    }

    /** The update dialog shown over the given screen (screens of earlier tests may still listen too). */
    /** Lets the owner ask the server, then returns the update dialog it shows. */
    private static Dialog shownOffer(Activity owner, String offers) {
        // The wait comes before the lookup so the screen's version request has time to answer and
        // the dialog to appear.
        AppHost.run(3000);
        Dialog offer = updateDialog(owner);
        assertNotNull(offers, offer);
        assertTrue(offer.isShowing());
        return offer;
    }

    /**
     * Follows each dialog's context through ContextWrapper base contexts until it reaches the
     * owner or a context that is not a wrapper, so a dialog built on a wrapper of the activity
     * still matches; the first UpdateAppDialog found this way is returned, or null if none.
     */
    private static Dialog updateDialog(Activity owner) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && c != owner) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (d instanceof UpdateAppDialog && c == owner) {
                return d;
            }
        }
        return null;
    }

    /** Rule: a downloaded package that is not signed like the app is thrown away, never installed. */
    @Test
    public void settingsUpdateRefusesAnApkWithAnotherSignature() {
        // Unlike the home test, this one registers no signatures for the app or the archive, so
        // the downloaded file does not match.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.llyt_update).performClick();
        Dialog offer = shownOffer(setting, "settings offer the new version");
        assertTrue(clickText(offer.getWindow().getDecorView(), UPDATE_NOW));
        AppHost.run(4000);
        // Null means no activity at all, the installer included, was started after the download.
        assertNull("nothing is installed", shadowOf(app).getNextStartedActivity());
        assertFalse("the foreign package is removed", apk.exists());
        // A refused optional update leaves settings open, unlike the forced path, which finishes
        // home.
        assertFalse(setting.isFinishing());
    }

    /**
     * Reads at most the first 64 bytes as UTF-8; a read of -1 on an empty file is clamped to 0,
     * giving an empty string.
     */
    private static String head(File file) throws Exception {
        byte[] b = new byte[64];
        try (FileInputStream in = new FileInputStream(file)) {
            int n = in.read(b);
            return new String(b, 0, Math.max(n, 0), StandardCharsets.UTF_8);
        }
    }

    /**
     * Every TextView text in the dialog's view tree, depth first in layout order; buttons are
     * TextViews, so their labels are included.
     */
    private static List<String> texts(Dialog dialog) {
        List<String> out = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Clicks the first TextView, depth first, whose text equals the label exactly and returns
     * true; false means nothing matched, which the callers assert against.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
