/*
 * Opens the share screen for a sample product and presses each channel in turn, checking the toast
 * each one leaves and whether the screen closes. WeChat, moments and QQ must show the share-failed
 * string, and Weibo an auth error. Only QQ's answer closes the screen. The server's msl log count
 * is read first and must be unchanged at the end, since no share succeeds.
 */
package com.mirovio.xboss.module.share.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.mirovio.xboss.AppHost;
import com.mirovio.xboss.R;
import com.mirovio.xboss.entity.Share;
import com.mirovio.xboss.utils.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import xbossserver.StubServer;

/** Sharing to WeChat, Weibo and QQ through the stand-ins reports failure, and no share is logged. */
@RunWith(RobolectricTestRunner.class)
public class ShareFlowTest {

    @Test
    public void sharesReportFailureAndLogNothing() {
        StubServer server = AppHost.server();
        // Read before sharing so the final check compares against this value, not against zero.
        int logged = server.store().logCount("msl");
        Share share = new Share();
        share.setId("p1");
        share.setName("纯棉圆领T恤");
        share.setTag("product");
        share.setMessage("纯棉圆领T恤 ¥69");
        share.setMessageToUrl("纯棉圆领T恤 ¥69");
        // The share link points at the shared server's own port.
        share.setShareUrl("http://127.0.0.1:" + server.port() + "/product/p1");
        // host() supplies a plain activity for the share screen to be opened from.
        Navigator.openShare(host(), share);
        Activity screen = AppHost.next();
        assertEquals(ShareActivity.class, screen.getClass());
        String failed = screen.getString(R.string.txt_share_fialed);

        screen.findViewById(R.id.btn_weix).performClick();
        waitForToast(failed);
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertFalse("a failed WeChat share leaves the screen open", screen.isFinishing());

        // Cleared before each channel so waiting and asserting see only this click's toast.
        ShadowToast.reset();
        screen.findViewById(R.id.btn_weix_pyq).performClick();
        waitForToast(failed);
        assertEquals(failed, ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        screen.findViewById(R.id.btn_sina_weib).performClick();
        // Up to ten 200 ms rounds, stopping at the first toast of any text, because the Weibo
        // message is only checked by its prefix.
        for (int i = 0; i < 10 && ShadowToast.getTextOfLatestToast() == null; i++) {
            AppHost.run(200);
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Auth exception"));
        assertFalse(screen.isFinishing());

        ShadowToast.reset();
        screen.findViewById(R.id.btn_qq).performClick();
        waitForToast(failed);
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertTrue("QQ's answer closes the screen", screen.isFinishing());

        AppHost.run(1000);
        assertEquals("no share succeeded, so none is logged", logged, server.store().logCount("msl"));
    }

    /**
     * Polls in 200 ms steps for up to 25 rounds, about five seconds, and returns quietly on
     * timeout so the caller's assertEquals reports the text actually shown.
     */
    private static void waitForToast(String text) {
        for (int i = 0; i < 25 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            AppHost.run(200);
        }
    }

    /** The screen the link is followed from. */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }
}
