/*
 * Opens one camera and drives it for barcode scanning. openCamera picks a camera, attaches the
 * surface, and sets the preview size, focus mode and display rotation. startPreview and
 * requestPreviewFrame then deliver single frames to a caller's handler, and requestAutoFocus runs
 * one focus cycle at a time. Every public method and both callbacks lock the same instance, so the
 * camera, the previewing and focusing flags and the focus handler stay consistent between the
 * caller's thread and camera callbacks. Calls follow the order open, start preview, request frames
 * or focus, stop, then close.
 */
package cn.teldato.barcode.decode;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

/**
 * 相机管理：打开/关闭相机，开始/停止预览，取单帧预览数据，对焦、缩放，以及扫描框的位置。
 * The preview frames are landscape (camera orientation) while the scanner screen is portrait.
 */
public final class CameraManager implements ResolutionProvider {

    private static final String TAG = CameraManager.class.getSimpleName();

    /**
     * The frame message what; must match DECODEFRAME_START in FrameDecodeHandler.
     */
    private static final int DECODE_FRAME = 9;
    /**
     * Smallest side of the framing square in screen pixels, unless the screen's short side is
     * smaller still.
     */
    private static final int MIN_FRAME_SIZE = 240;
    /**
     * Delay in milliseconds after a focus ends before the focusing flag clears and another focus
     * may start.
     */
    private static final long AUTO_FOCUS_INTERVAL = 1500L;

    private final Context context;
    private final PreviewCallbackImpl previewCallback;
    private Camera camera;
    /**
     * Is -1 whenever no camera is held; displayOrientation looks this id up, so it must be set
     * before configure runs.
     */
    private int cameraId = -1;
    private Point screenResolution;
    /**
     * Preview frame size read back from the camera after configuration, in camera orientation;
     * null until configured.
     */
    private Point cameraResolution;
    private Rect framingRect;
    private boolean previewing;
    /**
     * True from the start of a focus until focusDone runs, so overlapping autoFocus calls are
     * refused.
     */
    private boolean focusing;
    private boolean autoFocusSupported;
    /**
     * Handler that focusDone is posted on; set by requestAutoFocus and cleared by closeCamera.
     */
    private Handler autoFocusHandler;

    public CameraManager(Context context) {
        this.context = context;
        this.previewCallback = new PreviewCallbackImpl(this);
    }

    /**
     * 打开后置相机（没有时打开第一个），把预览显示到holder上并设置预览大小、对焦和方向。
     * Preview is started later by startPreview().
     */
    public synchronized void openCamera(SurfaceHolder holder) throws IOException {
        // An already open camera is reused, so a second call only applies the surface and
        // parameters again.
        if (camera == null) {
            int id = findCameraId();
            if (id < 0) {
                throw new IOException("No camera on this device");
            }
            Camera theCamera = Camera.open(id);
            if (theCamera == null) {
                throw new IOException("Camera " + id + " could not be opened");
            }
            camera = theCamera;
            // Set here, before configure, because displayOrientation reads the CameraInfo of this
            // id.
            cameraId = id;
        }
        try {
            camera.setPreviewDisplay(holder);
            configure(camera);
        } catch (IOException e) {
            // Any failure releases the camera, so isOpen is false when the exception reaches the
            // caller.
            closeCamera();
            throw e;
        } catch (RuntimeException e) {
            closeCamera();
            throw e;
        }
    }

    public synchronized void closeCamera() {
        if (camera != null) {
            if (autoFocusHandler != null) {
                // A queued focusDone is removed so it cannot run against the next camera's state.
                autoFocusHandler.removeCallbacks(focusDone);
                autoFocusHandler = null;
            }
            previewCallback.setHandler(null, 0);
            camera.release();
            camera = null;
            cameraId = -1;
            previewing = false;
            focusing = false;
            // The framing rect is worked out again for the next camera.
            framingRect = null;
        }
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // The one-shot callback is cleared before stopping so no frame request outlives the
            // preview.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewCallback.setHandler(null, 0);
            previewing = false;
            focusing = false;
        }
    }

    /**
     * 请求一帧预览数据：下一帧以 what=9、arg1=宽、arg2=高、obj=NV21数据 发给handler，只发一次。
     */
    public synchronized void requestPreviewFrame(Handler handler) {
        // Ignored while not previewing; because the callback is one-shot, each frame needs a new
        // call.
        if (camera != null && previewing) {
            previewCallback.setHandler(handler, DECODE_FRAME);
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /**
     * Starts one auto focus unless one is running; the next one is allowed AUTO_FOCUS_INTERVAL
     * after it ends, through the given handler.
     */
    public synchronized void requestAutoFocus(Handler handler) {
        if (camera == null || !previewing || !autoFocusSupported || focusing) {
            return;
        }
        // Only reached with focusing false; a focusDone still queued on an earlier handler is
        // removed so it cannot clear the flag of the focus started below.
        if (autoFocusHandler != null && autoFocusHandler != handler) {
            autoFocusHandler.removeCallbacks(focusDone);
        }
        autoFocusHandler = handler;
        focusing = true;
        try {
            camera.autoFocus(autoFocusCallback);
        } catch (RuntimeException re) {
            // Some devices throw when focus is asked for at the wrong moment.
            Log.w(TAG, "Unexpected exception while focusing", re);
            // Reset so a later call can try again; no focusDone is posted for a focus that never
            // started.
            focusing = false;
        }
    }

    /**
     * 扫描框，屏幕坐标；相机打开之前为null。Callers may move the returned rect (the viewfinder
     * centres it), and the frame decoder then crops by the moved rect.
     */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            if (camera == null || screenResolution == null) {
                return null;
            }
            // Example: a 1080x1920 screen gives shortSide 1080 and size 675, so left 202, top 622
            // and the rect 202,622 to 877,1297.
            int shortSide = Math.min(screenResolution.x, screenResolution.y);
            int size = shortSide * 5 / 8;
            // Example: a 320x480 screen gives 200, raised to 240; a short side of 200 gives 125,
            // raised only to 200 so the square still fits.
            if (size < MIN_FRAME_SIZE) {
                size = Math.min(MIN_FRAME_SIZE, shortSide);
            }
            int left = (screenResolution.x - size) / 2;
            int top = (screenResolution.y - size) / 2;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }

    /**
     * The screen that shows the preview, in camera orientation: x the long side, y the short side.
     * FrameDecodeHandler scales the framing rect into frame pixels with it.
     */
    public synchronized Point getPreviewSize() {
        if (screenResolution == null) {
            return null;
        }
        // Example: a 1080x1920 portrait screen returns 1920x1080, the same orientation as the
        // preview frames.
        return new Point(Math.max(screenResolution.x, screenResolution.y),
                Math.min(screenResolution.x, screenResolution.y));
    }

    /**
     * 预览帧的宽高（相机方向）。
     */
    @Override
    public synchronized Point getResolution() {
        return cameraResolution;
    }

    /**
     * The screen size worked out when the camera opened (display orientation); null before that.
     */
    public synchronized Point getScreenResolution() {
        return screenResolution;
    }

    public synchronized boolean isZoomSupported() {
        if (camera == null) {
            return false;
        }
        try {
            // getParameters can throw RuntimeException; such a failure is reported as no zoom.
            return camera.getParameters().isZoomSupported();
        } catch (RuntimeException re) {
            Log.w(TAG, "Camera parameters unavailable", re);
            return false;
        }
    }

    /**
     * The highest zoom level setZoom accepts; 0 when the camera is closed or cannot zoom.
     */
    public synchronized int getMaxZoom() {
        if (camera == null) {
            return 0;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            return parameters.isZoomSupported() ? parameters.getMaxZoom() : 0;
        } catch (RuntimeException re) {
            Log.w(TAG, "Camera parameters unavailable", re);
            return 0;
        }
    }

    /**
     * Sets the zoom level, kept within 0 and the camera's maximum; ignored when the camera is
     * closed or cannot zoom.
     */
    public synchronized void setZoom(int zoom) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (!parameters.isZoomSupported()) {
                return;
            }
            // Example: with a maximum of 30, a request of 45 sets 30 and a request of -5 sets 0.
            parameters.setZoom(Math.max(0, Math.min(zoom, parameters.getMaxZoom())));
            camera.setParameters(parameters);
        } catch (RuntimeException re) {
            Log.w(TAG, "Camera rejected zoom " + zoom, re);
        }
    }

    private static int findCameraId() {
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            return -1;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            // The first back-facing camera wins; with only front cameras, camera 0 is used.
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return 0;
    }

    private void configure(Camera theCamera) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point size = new Point();
        // Display size in its current orientation; the preview search below passes it as long side
        // by short side.
        display.getSize(size);
        screenResolution = size;

        Camera.Parameters parameters = theCamera.getParameters();
        Camera.Size best = findPreviewSize(parameters.getSupportedPreviewSizes(),
                Math.max(size.x, size.y), Math.min(size.x, size.y));
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        try {
            theCamera.setParameters(parameters);
        } catch (RuntimeException re) {
            // Keep the camera's own settings when it refuses these.
            Log.w(TAG, "Camera rejected parameters", re);
        }

        // Read back because setParameters may have been refused, so cameraResolution and
        // autoFocusSupported describe what the camera really uses.
        Camera.Parameters applied = theCamera.getParameters();
        Camera.Size previewSize = applied.getPreviewSize();
        cameraResolution = previewSize == null ? null : new Point(previewSize.width, previewSize.height);
        String focusMode = applied.getFocusMode();
        // Any other mode, including the camera's default when auto was refused, leaves
        // requestAutoFocus doing nothing.
        autoFocusSupported = Camera.Parameters.FOCUS_MODE_AUTO.equals(focusMode)
                || Camera.Parameters.FOCUS_MODE_MACRO.equals(focusMode);
        theCamera.setDisplayOrientation(displayOrientation(display));
        Log.d(TAG, "Screen " + screenResolution + ", preview " + cameraResolution);
    }

    /**
     * The supported size closest to the screen in camera orientation.
     */
    private static Camera.Size findPreviewSize(List<Camera.Size> sizes, int width, int height) {
        if (sizes == null) {
            return null;
        }
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        for (Camera.Size s : sizes) {
            // Score is the sum of width and height gaps; for a 1920x1080 target, 1280x720 scores
            // 1000 and 1920x1088 scores 8. The strict < keeps the first of equal scores.
            int diff = Math.abs(s.width - width) + Math.abs(s.height - height);
            if (diff < bestDiff) {
                best = s;
                bestDiff = diff;
            }
        }
        return best;
    }

    private int displayOrientation(Display display) {
        int degrees;
        switch (display.getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // Front camera example: orientation 270 at rotation 0 gives (360 - 270) % 360 = 90; the
        // outer modulo turns a result of 360 into 0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Back camera example: orientation 90 gives 90 at rotation 0 and 0 at rotation 90; adding
        // 360 keeps the value from going negative.
        return (info.orientation - degrees + 360) % 360;
    }

    private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera theCamera) {
            synchronized (CameraManager.this) {
                // The pause starts when the focus ends, whatever success says; with no handler the
                // flag clears at once.
                if (autoFocusHandler != null) {
                    autoFocusHandler.postDelayed(focusDone, AUTO_FOCUS_INTERVAL);
                } else {
                    focusing = false;
                }
            }
        }
    };

    private final Runnable focusDone = new Runnable() {
        @Override
        public void run() {
            synchronized (CameraManager.this) {
                focusing = false;
            }
        }
    };
}
