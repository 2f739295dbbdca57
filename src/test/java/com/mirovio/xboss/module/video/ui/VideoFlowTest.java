/*
 * Drives the video download path end to end under Robolectric. It fakes a mounted SD card with
 * free space, opens a server page in the in-app browser through Navigator, and asks that browser's
 * video component to fetch a file from the local StubServer. It then pumps AppHost until the app
 * starts an activity. It checks that the started activity is the player, that the saved file has
 * the served size and opening text, and finally builds the player from that same intent.
 */
package com.mirovio.xboss.module.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.mirovio.xboss.AppHost;
import com.mirovio.xboss.R;
import com.mirovio.xboss.module.webpage.ui.BrowserActivity;
import com.mirovio.xboss.utils.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

/** A video a page offers is downloaded with progress shown, then played from the saved file. */
@RunWith(RobolectricTestRunner.class)
public class VideoFlowTest {

    @Test
    public void videoIsDownloadedThenPlayed() throws Exception {
        String base = "http://127.0.0.1:" + AppHost.server().port();
        // The device has a mounted SD card with 400 MB free (Robolectric reports none unless told).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The card holds 100000 blocks of ShadowStatFs's 4096 bytes each, about 409.6 MB, given
        // alike as total, free and available.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        Navigator.openUrl(host(), base + "/mirovio/rest/knowledgecard/codecard");
        // The cast fails the test with a ClassCastException if the link opened anything but
        // BrowserActivity.
        BrowserActivity browser = (BrowserActivity) AppHost.next();
        assertNotNull(browser);

        browser.getVideoComponet().downloadVideo(base + "/video/x1-launch.mp4");
        // The progress panel must show at once, before any data has arrived, since nothing has
        // been run yet.
        assertEquals(View.VISIBLE, browser.findViewById(R.id.rlyt_video).getVisibility());
        Intent play = null;
        // This polls up to 50 rounds of AppHost.run(200) and stops at the first started activity;
        // getNextStartedActivity removes it from the shadow's queue.
        for (int i = 0; i < 50 && play == null; i++) {
            AppHost.run(200);
            play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The latest toast goes into the failure message, so a download that fails shows the app's
        // own error text.
        assertNotNull("the finished download opens the player; toast " + ShadowToast.getTextOfLatestToast(), play);
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(View.GONE, browser.findViewById(R.id.rlyt_video).getVisibility());

        // The "url" extra carries the local path of the saved file, not the remote address.
        File saved = new File(play.getStringExtra("url"));
        assertTrue(saved.getPath(), saved.isFile());
        // 128 * 1024 = 131072 bytes, the full size the server sends.
        assertEquals(128 * 1024, saved.length());
        // Twenty bytes are read, exactly the length of the ASCII text the served file begins with.
        byte[] head = new byte[20];
        FileInputStream in = new FileInputStream(saved);
        in.read(head);
        in.close();
        assertEquals("xboss stand-in video", new String(head, "UTF-8"));

        // setup() takes the activity through create, start and resume with the download's intent.
        Activity video = Robolectric.buildActivity(VideoActivity.class, play).setup().get();
        AppHost.run(500);
        assertFalse(video.isFinishing());
        assertEquals(View.VISIBLE, video.findViewById(R.id.video_view).getVisibility());
        android.view.ViewGroup controller = (android.view.ViewGroup) video.findViewById(R.id.media_controller);
        // Child 0 must end at or above the top of child 1, so the two rows of the controller never
        // overlap.
        assertTrue("返回 lies above the play bar", controller.getChildAt(0).getBottom() <= controller.getChildAt(1).getTop());
    }

    /** The screen the link is followed from. */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }
}
