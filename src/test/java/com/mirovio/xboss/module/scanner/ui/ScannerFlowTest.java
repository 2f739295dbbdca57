/*
 * Runs the scanner under Robolectric with a shadow camera. setUp registers a back camera and
 * pauses the Choreographer. The test starts the preview by calling the surface callback itself,
 * then pushes frames through the shadow camera's preview callback. A synthetic YUV frame holding a
 * QR code leads to DecoderActivity, whose server lookup decides where the code goes, and the scan
 * then shows in the history screen. The second test drives DecoderActivity directly with chosen
 * codes, and calls ScannerActivity's decode callbacks with JSON to check which codeType each one
 * starts.
 */
package com.mirovio.xboss.module.scanner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.SurfaceView;
import android.view.View;

import cn.teldato.barcode.decode.CameraManager;
import cn.teldato.scan.DecodeSettings;
import cn.teldato.zzm.view.ScannerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mirovio.xboss.AppHost;
import com.mirovio.xboss.R;
import com.mirovio.xboss.module.product.ui.ProductInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.util.Arrays;

/** A QR code in the camera preview is decoded, routed to its product, and kept in the scan history. */
@RunWith(RobolectricTestRunner.class)
public class ScannerFlowTest {

    /**
     * The return value is unused; the call only brings up the test server that the scan SDK
     * initialises against.
     */
    @Before
    public void setUp() {
        AppHost.server();
        // The scanner's border and pointer animate without end: frames advance only with the clock.
        ShadowChoreographer.setPaused(true);
        // Camera 0, back-facing and rotated 90 degrees, is registered so the scanner has a camera
        // to open.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
    }

    @After
    public void tearDown() {
        // The paused Choreographer is static state, so it is undone here to keep later tests'
        // frames moving.
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void scannedQrOpensItsProductAndShowsInHistory() throws Exception {
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        ScannerView view = (ScannerView) scanner.findViewById(R.id.view_scanner);
        // The surface callback is called by hand, with the holder of the view's first child, to
        // start the camera path.
        view.surfaceCreated(((SurfaceView) view.getChildAt(0)).getHolder());
        // Up to 50 rounds of 200 ms, 10 s in all, for the status to reach "2", the value the next
        // assertion accepts.
        for (int i = 0; i < 50 && !"2".equals(DecodeSettings.status); i++) {
            AppHost.run(200);
        }
        assertEquals("the scan SDK initialised against the server", "2", DecodeSettings.status);
        // the viewfinder draws its mask, frame and guide lines over the preview
        scanner.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));

        // The camera is a private field of CameraManager, read by reflection so its shadow can
        // feed preview frames.
        CameraManager cm = view.getCameraManager();
        Field f = CameraManager.class.getDeclaredField("camera");
        f.setAccessible(true);
        ShadowCamera camera = shadowOf((Camera) f.get(cm));
        // An empty frame first: the decode loop asks for the next one.
        camera.invokePreviewCallback(new byte[cm.getResolution().x * cm.getResolution().y * 3 / 2]);
        // A real sleep, because decoding runs on its own thread rather than the main looper; the
        // short run afterwards lets its results post back.
        Thread.sleep(500);
        AppHost.run(100);
        camera.invokePreviewCallback(qrFrame(cm.getResolution(), "XBOSS-P1"));

        Intent decode = null;
        // Polls for up to 10 s for the activity intent that the decoded result starts.
        for (int i = 0; i < 50 && decode == null; i++) {
            AppHost.run(200);
            decode = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the decoded code opens the decoder", decode);
        // Any thread whose class is named DecodeThread2 must end within 2 s, so a finished scan
        // leaves no frame thread running.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getSimpleName().equals("DecodeThread2")) {
                t.join(2000);
                assertFalse("the scan's preview thread ends with it", t.isAlive());
            }
        }
        assertEquals(DecoderActivity.class.getName(), decode.getComponent().getClassName());
        // The QR text reaches DecoderActivity unchanged, with codeType "3".
        assertEquals("3", decode.getStringExtra("codeType"));
        assertEquals("XBOSS-P1", decode.getStringExtra("code"));

        // Built from the captured intent, since Robolectric records started activities but does
        // not launch them.
        DecoderActivity decoder = Robolectric.buildActivity(DecoderActivity.class, decode).setup().get();
        AppHost.run(3000);
        Activity product = AppHost.next();
        assertNotNull("a code of one product opens that product", product);
        assertEquals(ProductInfoActivity.class, product.getClass());
        // Routing to a single product closes the decoder.
        assertTrue(decoder.isFinishing());

        scanner.findViewById(R.id.btn_history).performClick();
        Activity history = AppHost.next();
        assertEquals(ScannerHistoryActivity.class, history.getClass());
        AppHost.run(3000);
        assertTrue(AppHost.texts(history).toString(), AppHost.texts(history).contains("纯棉圆领T恤"));
        assertEquals(View.GONE, history.findViewById(R.id.txt_null).getVisibility());
    }

    /** Routing by the server's answer: several products, an ended activity, an unknown code; and the SDK type names. */
    @Test
    public void decoderRoutesByAnswerAndScannerMapsTypeNames() {
        // Several products open the product list and close the decoder.
        Activity several = decoder("XBOSS-MULTI");
        Activity list = AppHost.next();
        assertNotNull(list);
        assertEquals(ScannerProductsActivity.class, list.getClass());
        assertTrue(several.isFinishing());

        Activity ended = decoder("XBOSS-ENDED");
        assertTrue(AppHost.texts(ended).contains("该活动已结束,敬请关注其他活动!"));
        // An ended activity keeps the decoder open to show its message.
        assertTrue(!ended.isFinishing());

        Activity unknown = decoder("NO-SUCH-CODE");
        // An unknown code shows the tip image and hides the message text.
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.iv_scanner_tip).getVisibility());
        assertEquals(View.GONE, unknown.findViewById(R.id.txt_message).getVisibility());

        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        // Clears the starts queued while the scanner was built, so each assertion below reads only
        // its own callback's intent.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The online callback maps barCode to "2" and the offline one maps zzmCode to "1". Text
        // that does not parse as JSON starts nothing, so the queue returns null.
        scanner.onDecodeOnLineSucess("{\"codeType\":\"barCode\",\"code\":\"6900000000001\"}");
        assertEquals("2", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("codeType"));
        scanner.onDecodeOffLineSucess("{\"codeType\":\"zzmCode\",\"code\":\"123\"}");
        assertEquals("1", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("codeType"));
        scanner.onDecodeOffLineSucess("not json");
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Builds DecoderActivity with the given code and codeType "3", the value the scan path passes,
     * and runs 3 s for the server's answer before handing the activity back.
     */
    private static Activity decoder(String code) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), DecoderActivity.class);
        it.putExtra("code", code);
        it.putExtra("codeType", "3");
        Activity a = Robolectric.buildActivity(DecoderActivity.class, it).setup().get();
        AppHost.run(3000);
        return a;
    }

    /** A YUV preview frame with the QR code drawn in its middle. */
    private static byte[] qrFrame(Point res, String text) throws Exception {
        // For example, with a 640×480 preview the QR side asked for is 160. The writer may return
        // a larger matrix if the code needs one. The frame holds 307200 luma bytes set to 235 and
        // 153600 chroma bytes set to 128. Dark modules become luma 16, starting at offset (240,
        // 160), which centres the code. 235, 16 and 128 are white, black and neutral chroma in
        // video-range YUV.
        int w = res.x;
        int h = res.y;
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, Math.min(w, h) / 3, Math.min(w, h) / 3);
        byte[] frame = new byte[w * h * 3 / 2];
        Arrays.fill(frame, 0, w * h, (byte) 235);
        Arrays.fill(frame, w * h, frame.length, (byte) 128);
        int ox = (w - qr.getWidth()) / 2;
        int oy = (h - qr.getHeight()) / 2;
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                if (qr.get(x, y)) {
                    frame[(y + oy) * w + x + ox] = 16;
                }
            }
        }
        return frame;
    }
}
