/*
 * Runs a barcode-scanning screen whose concrete decode handling is left to subclasses through
 * handleDecodeForWeb. onResume builds a fresh CameraManager. It opens the camera at once if the
 * preview surface already exists, or waits for surfaceCreated, using hasSurface to tell the two
 * cases apart. Once the camera is open, a CaptureActivityHandler is created, and each decoded
 * result comes back through handleDecode. handleDecode beeps or vibrates per the saved settings,
 * swaps the viewfinder for a progress bar and passes the text on. onPause tears this down in
 * reverse order: handler first, then camera. A bottom bar with the scanner tab highlighted
 * navigates to other screens, and a seek bar drives camera zoom.
 */
package com.mirovio.xboss.decoder;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.teldato.barcode.decode.CameraManager;

import com.mirovio.xboss.R;
import com.mirovio.xboss.activity.ActivityStackManager;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.utils.DialogUtils2;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.PreferenceUtils;

import java.io.IOException;

public abstract class CaptureActivity extends BaseActivity implements
        SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener {

    private static final String TAG = "CaptureActivity";
    private static final long VIBRATE_DURATION = 200L;
    private static final float BEEP_VOLUME = 0.10f;
    /**
     * A single listener instance shared by every beep; it rewinds the player after each play, so
     * the next start plays the sound from the beginning.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new RewindOnCompletionListener();
    /**
     * Both colors are read from resources in initView, which must run before clearMenuBg uses
     * them.
     */
    private int bottomBarColorUnselect;
    private int bottomBarColorSelect;
    @Bind(R.id.imgv_mall)
    ImageView imgvMall;
    @Bind(R.id.txt_mall)
    TextView txtMall;
    @Bind(R.id.llyt_mall)
    LinearLayout llytMall;
    @Bind(R.id.imgv_shop)
    ImageView imgvShop;
    @Bind(R.id.txt_shop)
    TextView txtShop;
    @Bind(R.id.llyt_shop)
    LinearLayout llytShop;
    @Bind(R.id.imgv_scanner)
    ImageView imgvScanner;
    @Bind(R.id.txt_scanner)
    TextView txtScanner;
    @Bind(R.id.llyt_scanner)
    LinearLayout llytScanner;
    @Bind(R.id.imgv_myZone)
    ImageView imgvMyZone;
    @Bind(R.id.imgv_bootom_unReadMsg)
    ImageView imgvBootomUnReadMsg;
    @Bind(R.id.txt_myZone)
    TextView txtMyZone;
    @Bind(R.id.rlyt_myZone)
    RelativeLayout rlytMyZone;
    @Bind(R.id.preview_view)
    SurfaceView previewView;
    @Bind(R.id.viewfinder_view)
    ViewfinderView viewfinderView;
    @Bind(R.id.btn_bmp)
    public ImageView btnBmp;
    @Bind(R.id.btn_history)
    public ImageView btnHistory;
    @Bind(R.id.btn_help)
    public ImageView btnHelp;
    @Bind(R.id.seekbar)
    SeekBar seekbar;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * True between surfaceCreated and surfaceDestroyed; it decides whether onResume can open the
     * camera directly or must register for the surface callback.
     */
    private boolean hasSurface;
    private boolean playBeep;
    private boolean vibrate;
    private MediaPlayer mediaPlayer;
    private CameraManager cameraManager;
    /**
     * Null until the camera has opened successfully, and reset to null on pause, so getHandler can
     * return null.
     */
    private CaptureActivityHandler scanHandler;

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private static class RewindOnCompletionListener implements
            MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer player) {
            player.seekTo(0);
        }
    }

    ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    CameraManager getCameraManager() {
        return cameraManager;
    }

    public Handler getHandler() {
        return scanHandler;
    }

    @Override
    protected void initView() {
        // Reading the colors first is required, since setBottomMenuStatus below applies them.
        // Clearing hasSurface ensures the first onResume registers the surface callback.
        bottomBarColorUnselect = getResources().getColor(R.color.color_9d9d9d);
        bottomBarColorSelect = getResources().getColor(R.color.color_2a2a2a);
        seekbar.setOnSeekBarChangeListener(this);
        hasSurface = false;
        setBottomMenuStatus();
    }

    /**
     * Resets all four bottom-bar tabs to their plain icon and unselected text color.
     */
    protected void clearMenuBg() {
        imgvMall.setImageResource(R.drawable.btn_home);
        txtMall.setTextColor(bottomBarColorUnselect);
        imgvShop.setImageResource(R.drawable.btn_shop);
        txtShop.setTextColor(bottomBarColorUnselect);
        imgvScanner.setImageResource(R.drawable.btn_scan);
        txtScanner.setTextColor(bottomBarColorUnselect);
        imgvMyZone.setImageResource(R.drawable.btn_myzone);
        txtMyZone.setTextColor(bottomBarColorUnselect);
    }

    /**
     * The scanner tab is highlighted after clearing all four tabs, so exactly one tab appears
     * selected.
     */
    protected void setBottomMenuStatus() {
        clearMenuBg();
        imgvScanner.setImageResource(R.drawable.btn_scan_hover);
        txtScanner.setTextColor(bottomBarColorSelect);
    }

    @OnClick(R.id.llyt_mall)
    void clickMall() {
        Navigator.toMall(this);
    }

    @OnClick(R.id.llyt_shop)
    void clickShop() {
        Navigator.toShop(this);
    }

    @OnClick(R.id.llyt_scanner)
    void clickScanner() {
        Navigator.toScanner(this);
    }

    @OnClick(R.id.rlyt_myZone)
    void clickMyZone() {
        Navigator.toMyZone(this, 0);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A new CameraManager is made on every resume because onPause closes the previous one's
        // camera. The viewfinder is re-fetched and given this manager so it draws against the
        // current camera.
        cameraManager = new CameraManager(getApplication());

        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        viewfinderView.setCameraManager(cameraManager);

        scanHandler = null;
        resetStatusView();

        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // If the surface survived the pause, surfaceCreated will not fire again, so the camera is
        // opened here. Otherwise surfaceCreated opens it once the surface exists.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        // Settings are re-read on every resume so changes take effect on return. The sound
        // defaults to on and vibration to off. initBeepSound builds the player only once.
        playBeep = PreferenceUtils.getInstance(this).getBoolean("setting_scanner_sound", true);
        vibrate = PreferenceUtils.getInstance(this).getBoolean("setting_scanner_vibrate", false);
        initBeepSound();
    }

    @Override
    protected void onPause() {
        // The handler is quit before the camera closes so that no decode or preview message
        // reaches a closed camera.
        if (scanHandler != null) {
            scanHandler.quit();
            scanHandler = null;
        }
        cameraManager.closeCamera();
        // The callback is removed only when no surface exists, because only then was it left
        // registered waiting for surfaceCreated.
        if (!hasSurface) {
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getInstance().removeActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Releases the handler and camera in the same order as onPause, without calling the
        // superclass method. onResume, which follows the returning result, then rebuilds both.
        if (scanHandler != null) {
            scanHandler.quit();
            scanHandler = null;
        }
        cameraManager.closeCamera();
        if (!hasSurface) {
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back finishes the activity. Volume, focus and camera keys return true so the system
            // does not act on them while scanning.
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                return true;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.v(TAG, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged here; initCamera then throws IllegalStateException for it.
        if (holder == null) {
            Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // The flag check ensures that a repeated surfaceCreated does not try to open the camera
        // twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume register the surface callback again instead of
        // opening the camera on a destroyed surface.
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        Log.d(TAG, "[XYZ \ufffd\ufffd\u03e2]:surfaceChanged( width=" + width + " height=" + height);
    }

    /**
     * The beep and vibration come first, then the viewfinder is hidden and the progress bar shown
     * until resetStatusView or restartPreviewAfterDelay reverses this.
     */
    public void handleDecode(String result, Bundle bundle) {
        playBeepSoundAndVibrate();
        viewfinderView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        handleDecodeForWeb(result, bundle);
    }

    protected abstract void handleDecodeForWeb(String result, Bundle bundle);

    private void initBeepSound() {
        // The player is created only when sound is on and none exists yet, so it is prepared at
        // most once per activity. If the data source or prepare fails, mediaPlayer is left null
        // and playBeepSoundAndVibrate stays silent.
        if (playBeep && mediaPlayer == null) {
            // This makes the hardware volume keys target the music stream, the same stream the
            // beep plays on.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                // Both channels play at 0.10, a tenth of the player's full volume.
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    /**
     * The two effects are independent: with sound on but the player null there is no beep, while
     * vibration still happens if enabled.
     */
    private void playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // The cameraManager.isOpen() check returns early when the camera is already open, as when
        // surfaceCreated arrives after onResume has opened it.
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen()) {
            Log.w(TAG,
                    "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            cameraManager.openCamera(surfaceHolder);
            // The seek bar's range follows the camera, so each bar step maps straight to a zoom
            // step; for example, a maximum zoom of 30 gives steps 0 to 30, starting at no zoom.
            if (cameraManager.isZoomSupported()) {
                seekbar.setVisibility(View.VISIBLE);
                int maxZoom = cameraManager.getMaxZoom();
                seekbar.setMax(maxZoom);
                seekbar.setProgress(0);
            } else {
                seekbar.setVisibility(View.GONE);
            }
            // The handler is created only after openCamera succeeds, and only if none exists, so
            // at most one handler drives the camera at a time.
            if (scanHandler == null) {
                scanHandler = new CaptureActivityHandler(this, cameraManager);
            }
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            displayFrameworkBugMessageAndExit();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            displayFrameworkBugMessageAndExit();
        }
    }

    /**
     * Shows the camera-failure message under the app name as its title, through the dialog helper.
     */
    protected void displayFrameworkBugMessageAndExit() {
        DialogUtils2.showDialogThenFinish(this, R.string.app_name, getString(R.string.msg_camera_framework_bug));
    }

    /**
     * The restart message is posted only if a handler exists. The viewfinder is restored
     * immediately, even before the delayed restart runs.
     */
    public void restartPreviewAfterDelay(long delayMS) {
        if (scanHandler != null) {
            scanHandler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
        resetStatusView();
    }

    /**
     * Reverses the view swap made in handleDecode, showing the viewfinder and hiding the progress
     * bar.
     */
    public void resetStatusView() {
        viewfinderView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    public void drawViewfinder() {
        viewfinderView.drawFrame();
    }

    /**
     * Both getters delegate to the current CameraManager, which onResume creates, so they need
     * onResume to have run first.
     */
    public Rect getFrameRect() {
        return cameraManager.getFramingRect();
    }

    public Point getScreenRect() {
        return cameraManager.getScreenResolution();
    }

    /**
     * Zoom follows every progress change, whether dragged by the user or set in code, as in
     * initCamera's reset to zero.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        cameraManager.setZoom(progress);
    }

    /**
     * Nothing happens when a drag starts or ends; zoom depends only on progress changes.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
