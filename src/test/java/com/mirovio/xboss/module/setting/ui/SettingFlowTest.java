/*
 * Drives the settings screen end to end against the shared server. It reads the version label,
 * turns on the scanner sound switch and reads the preference back, then clears a cache file
 * planted by the test. It follows the about link into the browser screen, then opens feedback and
 * checks that an empty message is refused while a filled one reaches the server. Feedback is
 * judged by a count taken just before sending, so records left by the seed or by earlier tests do
 * not skew the result.
 */
package com.mirovio.xboss.module.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.mirovio.xboss.AppHost;
import com.mirovio.xboss.R;
import com.mirovio.xboss.module.webpage.ui.BrowserActivity;
import com.mirovio.xboss.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import xbossserver.StubServer;

/** Settings show the version; switches, clear cache, the about page and feedback sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class SettingFlowTest {

    /**
     * Read through its store to count feedback records before and after sending.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppHost.server();
    }

    @Test
    public void switchesClearCacheAboutAndFeedback() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("当前版本：6.1.6", ((TextView) setting.findViewById(R.id.txt_version)).getText().toString());

        // One click must leave setting_scanner_sound true; because getBoolean is given false as
        // its default, a missing key also fails the check.
        setting.findViewById(R.id.cb_audio).performClick();
        assertTrue(PreferenceUtils.getInstance(setting).getBoolean("setting_scanner_sound", false));
        AppHost.run(100);

        // A 1024-byte file in the application cache directory gives clear cache something to
        // delete, so the exists check below proves the directory was really emptied.
        File junk = new File(setting.getApplicationContext().getCacheDir(), "junk.tmp");
        FileOutputStream out = new FileOutputStream(junk);
        out.write(new byte[1024]);
        out.close();
        setting.findViewById(R.id.btn_clear_cache).performClick();
        AppHost.run(100);
        assertFalse("the cache is emptied", junk.exists());
        assertEquals(setting.getString(R.string.clear_cache_success), ShadowToast.getTextOfLatestToast());

        setting.findViewById(R.id.btn_about).performClick();
        AppHost.run(100);
        // The browser screen is started through the application, so its intent is taken from the
        // application shadow's queue of started activities.
        Intent about = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), about.getComponent().getClassName());
        assertTrue(about.getStringExtra("url").endsWith("/shop/about/about_app.html"));

        setting.findViewById(R.id.btn_suggest).performClick();
        Activity suggestion = AppHost.next();
        assertEquals(SuggestionActivity.class, suggestion.getClass());
        // Taken before any commit so both later checks are relative to it.
        int before = server.store().feedbackCount();

        // Both fields are still empty here, so the count must not move and the no-content toast
        // must show.
        suggestion.findViewById(R.id.btn_commit).performClick();
        AppHost.run(1000);
        assertEquals("an empty message is not sent", before, server.store().feedbackCount());
        assertEquals(suggestion.getString(R.string.txt_suggestion_no_content), ShadowToast.getTextOfLatestToast());

        ((EditText) suggestion.findViewById(R.id.ext_suggestion_msg)).setText("扫码页面希望支持闪光灯");
        ((EditText) suggestion.findViewById(R.id.edit_suggestion_email)).setText("a@b.cn");
        suggestion.findViewById(R.id.btn_commit).performClick();
        // The longer wait covers the round trip to the server before the count and the finishing
        // state are checked.
        AppHost.run(3000);
        assertEquals(before + 1, server.store().feedbackCount());
        assertTrue("the screen closes after sending", suggestion.isFinishing());
    }
}
