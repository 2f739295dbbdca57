/*
 * Plays the video whose file path arrives in the "path" Intent extra. handlerCreate binds a
 * VideoView and a MediaController to each other, shows the controller and starts playback at once.
 * The completion callback is registered but empty, and onDestroy removes this activity from
 * ActivityStackManager after the base teardown.
 */
package com.mirovio.xboss.activity.scanner;

import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.activity.ActivityStackManager;
import com.mirovio.xboss.activity.BaseActivity;

/**
 * 播放Intent中传入路径的视频
 */
public class ScannerInfoActivity extends BaseActivity implements MediaPlayer.OnCompletionListener {

    private VideoView videoView;
    private MediaController mediaController;

    @Override
    public View initContentView() {
        return LayoutInflater.from(ScannerInfoActivity.this).inflate(R.layout.activity_info, null, false);
    }

    @Override
    public void handlerCreate() {
        // getExtras() returns null when the Intent carries no extras, so this screen must always
        // be started with a "path" extra or this line throws.
        String filePath = getIntent().getExtras().getString("path");
        videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setVideoPath(filePath);
        mediaController = new MediaController(this);
        // The controller and view are wired both ways, so the controller's play, pause and seek
        // act on this VideoView.
        mediaController.setMediaPlayer(videoView);
        videoView.setMediaController(mediaController);
        videoView.setOnCompletionListener(this);
        videoView.requestFocus();
        mediaController.show();

        videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getInstance().removeActivity(this);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    @Override
    protected void customOnClick(View v) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps this screen from showing any options menu.
        return false;
    }
}
