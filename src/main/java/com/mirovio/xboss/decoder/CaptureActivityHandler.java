/*
 * Runs the scan loop between this thread and a worker thread. The constructor starts the worker
 * and the preview, then asks for the first frame, which the camera hands to FrameDecoder.
 * FrameDecoder crops the middle of the frame and passes it to ZZMJni. It then replies with either
 * restart_preview, which makes this handler ask for another frame and autofocus, or
 * DECODE_SUCCEEDED carrying the code. quit clears the running flags on both sides so that late
 * messages are ignored, then stops the worker looper.
 */
package com.mirovio.xboss.decoder;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.teldato.barcode.decode.CameraManager;

import com.chinawidth.zzmandroid.ZZMJni;
import com.mirovio.xboss.R;

/**
 * 扫描界面的消息处理: starts the preview, asks the camera for one frame at a time, has it decoded
 * on a worker thread and hands a found code to CaptureActivity.handleDecode. After a result no
 * frame is asked for until R.id.restart_preview arrives (restartPreviewAfterDelay).
 */
final class CaptureActivityHandler extends Handler {

    private static final String TAG = CaptureActivityHandler.class.getSimpleName();

    /**
     * The frame message what; must match the one CameraManager.requestPreviewFrame sends.
     */
    private static final int DECODE_FRAME = 9;
    /**
     * Sent by FrameDecoder to this handler, with the trimmed result as obj and a bundle holding
     * the type and the code.
     */
    private static final int DECODE_SUCCEEDED = 3;
    /**
     * Sent only by quit, to decodeHandler, to end its looper.
     */
    private static final int DECODE_QUIT = 10;

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    /**
     * Cleared by quit and read only in handleMessage, which runs on the looper of the thread that
     * created this handler.
     */
    private boolean running = true;

    CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager) {
        this.activity = activity;
        this.cameraManager = cameraManager;
        decodeThread = new HandlerThread("decode");
        // The worker looper exists only after start, so start has to come before getLooper hands
        // it to FrameDecoder.
        decodeThread.start();
        decodeHandler = new FrameDecoder(decodeThread.getLooper(), this, cameraManager);
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        // Results still queued when quit ran are dropped.
        if (!running) {
            return;
        }
        if (message.what == R.id.restart_preview) {
            // FrameDecoder sends this after a miss. Asking again only here keeps at most one frame
            // in flight at a time.
            restartPreviewAndDecode();
        } else if (message.what == DECODE_SUCCEEDED) {
            Log.d(TAG, "Got decode succeeded message");
            String result = (String) message.obj;
            // getData holds the "type" and "code" strings that FrameDecoder split off, and obj is
            // the whole trimmed result.
            activity.handleDecode(result, message.getData());
        }
    }

    /**
     * Stops the preview and the decode thread; waits for the thread at most 500 ms so the UI thread
     * does not hang.
     */
    void quit() {
        running = false;
        cameraManager.stopPreview();
        // Messages are handled in queue order, so frames already queued ahead of this are still
        // decoded before the worker looper stops.
        Message.obtain(decodeHandler, DECODE_QUIT).sendToTarget();
        try {
            // If the worker is still inside a native decode after 500 ms, quit goes on without it.
            // A reply posted later is either removed below or dropped by the running check.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        // Drops replies already queued, so that no result or new frame request is acted on after
        // quit.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(R.id.restart_preview);
    }

    private void restartPreviewAndDecode() {
        // Each call asks for one frame for decodeHandler. The loop goes on only because
        // FrameDecoder answers every frame with restart_preview or a result.
        cameraManager.requestPreviewFrame(decodeHandler);
        cameraManager.requestAutoFocus(this);
        activity.drawViewfinder();
    }

    /**
     * Decodes the frames on the decode thread: the part of the frame under the framing rect goes to
     * ZZMJni; nothing found asks for the next frame through restart_preview.
     */
    private static final class FrameDecoder extends Handler {

        private final Handler resultHandler;
        private final CameraManager cameraManager;
        /**
         * One native decoder per FrameDecoder, used only on the decode thread.
         */
        private final ZZMJni decoder = new ZZMJni();
        /**
         * Touched only on the decode thread. Once DECODE_QUIT is seen, any frames still queued are
         * skipped.
         */
        private boolean running = true;

        FrameDecoder(Looper looper, Handler resultHandler, CameraManager cameraManager) {
            super(looper);
            this.resultHandler = resultHandler;
            this.cameraManager = cameraManager;
        }

        @Override
        public void handleMessage(Message message) {
            if (!running) {
                return;
            }
            if (message.what == DECODE_FRAME) {
                // obj is taken as the frame bytes, arg1 as the width and arg2 as the height.
                decode((byte[]) message.obj, message.arg1, message.arg2);
            } else if (message.what == DECODE_QUIT) {
                running = false;
                // Quitting this looper ends the decode thread, which quit joins.
                Looper.myLooper().quit();
            }
        }

        private void decode(byte[] data, int width, int height) {
            String result = null;
            try {
                int cropWidth = width;
                int cropHeight = height;
                Rect rect = cameraManager.getFramingRect();
                Point preview = cameraManager.getPreviewSize();
                // The frame is landscape while the screen is portrait, so the rect's height scales
                // the frame width and its width the frame height (as in FrameDecodeHandler).
                if (rect != null && preview != null) {
                    // Multiplying before dividing keeps precision. For example, with a 1280x720
                    // frame, preview 1920x1080 and a 540x540 rect, the crop is 540*1280/1920 = 360
                    // by 540*720/1080 = 360. The min keeps the crop inside the frame.
                    cropWidth = Math.min(width, rect.height() * width / preview.x);
                    cropHeight = Math.min(height, rect.width() * height / preview.y);
                }
                // Centres the crop. A 360x360 crop of a 1280x720 frame starts at left 460 and top
                // 180.
                int left = (width - cropWidth) / 2;
                int top = (height - cropHeight) / 2;
                // ZZMJni reads only the luminance plane, so only that is copied.
                byte[] crop = new byte[cropWidth * cropHeight];
                // The frame is row-major with width luminance bytes per row, so each crop row
                // starts at (top + row) * width + left.
                for (int row = 0; row < cropHeight; row++) {
                    System.arraycopy(data, (top + row) * width + left, crop, row * cropWidth, cropWidth);
                }
                result = decoder.decode(crop, cropWidth, cropHeight);
            } catch (RuntimeException e) {
                // Any runtime failure while cropping or decoding is logged and treated like a
                // miss, so the next frame is still requested.
                Log.e(TAG, " " + e.getMessage());
            }
            // Fewer than two non-blank characters can't hold both a type character and a code, so
            // the frame counts as a miss.
            if (result == null || result.trim().length() < 2) {
                Message.obtain(resultHandler, R.id.restart_preview).sendToTarget();
                return;
            }
            // The first character is the code type ('1' barcode, '2' zzm code, '3' QR code), the
            // rest the code.
            String trimmed = result.trim();
            Bundle bundle = new Bundle();
            bundle.putString("type", trimmed.substring(0, 1));
            bundle.putString("code", trimmed.substring(1));
            // For example, " 1690123 " gives obj "1690123", type "1" and code "690123".
            Message message = Message.obtain(resultHandler, DECODE_SUCCEEDED, trimmed);
            message.setData(bundle);
            message.sendToTarget();
        }
    }
}
