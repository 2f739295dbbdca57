/*
 * Plays the video at the intent's "url" in a UniversalVideoView driven by a
 * UniversalMediaController, and sizes its container once the container has a width. The posted
 * resize computes a fixed-ratio height, keeps it in videoHeight, and only then sets the video
 * path. onScaleChange switches the container between filling its parent and that stored height.
 * While a video is playing, onPause records its position in seekPosition, and the saved instance
 * state bundle carries that position across recreation.
 */
package com.mirovio.xboss.module.video.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.djb.library.log.KLog;
import com.djb.library.widget.universalvideoview.UniversalMediaController;
import com.djb.library.widget.universalvideoview.UniversalVideoView;
import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;

@ActivityFragmentInject(contentViewId = R.layout.activity_video_common)
public class VideoActivity extends BaseActivity implements UniversalVideoView.VideoViewCallback {
    private final static String TAG = "VideoActivity";
    private final static String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";
    @Bind(R.id.video_view)
    UniversalVideoView videoView;
    @Bind(R.id.media_controller)
    UniversalMediaController mediaController;
    @Bind(R.id.video_layout)
    FrameLayout videoLayout;
    /**
     * Stays empty when the intent has no extras; getStringExtra yields null when extras exist but
     * have no "url" key.
     */
    private String videoUrl = "";
    /**
     * Set only by the posted resize, so it is 0 until that runnable has run, and
     * onScaleChange(false) before then sets the container height to 0.
     */
    private int videoHeight;
    private boolean fullScreen;
    /**
     * Last position captured in onPause while the video was playing; it is written to and read
     * from the instance state bundle.
     */
    private int seekPosition;

    @Override
    protected void initExtralData() {
        if (getIntent().getExtras() != null) {
            videoUrl = getIntent().getStringExtra("url");
        }
    }

    @Override
    protected void initView() {
        // The controller's finish callback ends this activity.
        mediaController.setCallBack(new UniversalMediaController.FinishCallBack() {
            @Override
            public void closeCurrentActicity() {
                finish();
            }
        });
        videoView.setMediaController(mediaController);
        //设置视频控制器监听
        videoView.setVideoViewCallback(this);
        resizeVideoLayout();
        // Only a positive position triggers a seek; 0, which is also the default when nothing was
        // restored, starts from the beginning.
        if (seekPosition > 0) {
            videoView.seekTo(seekPosition);
        }
        videoView.start();
    }

    private void resizeVideoLayout() {
        // Deferred with post so the width is read after layout; read straight away, the container
        // could still report a width of 0.
        videoLayout.post(new Runnable() {
            @Override
            public void run() {
                // 这里视频固定一个大小
                int width = videoLayout.getWidth();
                // Fixed 720:405 ratio, that is 9/16 of the width: a container 1080 pixels wide
                // gets 1080 * 405 / 720 = 607.5, truncated to 607.
                videoHeight = (int) (width * 405f / 720f);
                ViewGroup.LayoutParams videoLayoutParams = videoLayout.getLayoutParams();
                videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                videoLayoutParams.height = videoHeight;
                videoLayout.setLayoutParams(videoLayoutParams);
                KLog.e(videoUrl+"");
                // The path is set only inside this runnable, so this runs after initView has
                // already called start.
                videoView.setVideoPath(videoUrl);
                videoView.requestFocus();
                videoView.setFullscreen(true);
            }
        });
    }

    @Override
    public void onScaleChange(boolean isFullscreen) {
        this.fullScreen = isFullscreen;
        if (isFullscreen) {
            ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoLayout.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Returns to the height computed in resizeVideoLayout.
            layoutParams.height = this.videoHeight;
            videoLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onPause(MediaPlayer mediaPlayer) { // Video pause
        // The null check covers unbind having cleared videoView; the position is recorded only
        // while playing, so pausing an already paused video keeps the earlier value.
        if (videoView != null && videoView.isPlaying()) {
            seekPosition = videoView.getCurrentPosition();
            Log.d(TAG, "onPause mSeekPosition=" + seekPosition);
            videoView.pause();
        }
    }

    @Override
    public void onStart(MediaPlayer mediaPlayer) { // Video start/resume to play
    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {// stream start loading
    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {// stream end loading
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SEEK_POSITION_KEY, seekPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);
        // getInt returns 0 when the key is absent, and initView treats 0 as no seek.
        seekPosition = outState.getInt(SEEK_POSITION_KEY);
        Log.d(TAG, "onRestoreInstanceState Position=" + seekPosition);
    }
}
