/*
 * Stand-in for com.djb.library, a private utility library that no registry serves: own code written
 * from this app's calls; not the library's code.
 */
package com.djb.library.widget.universalvideoview;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Plays one video through a MediaPlayer onto this surface, keeping the video's aspect ratio.
 * start() and seekTo() may come before the video is ready; they take effect once it is. The
 * player is released when the surface goes away and opened again, at the same position, when it
 * comes back.
 */
public class UniversalVideoView extends SurfaceView implements SurfaceHolder.Callback {

    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }

    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;

    private Uri uri;
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private int currentState = STATE_IDLE;
    private int targetState = STATE_IDLE;
    private int seekWhenPrepared;
    private int videoWidth;
    private int videoHeight;
    private boolean fullscreen;
    private UniversalMediaController mediaController;
    private VideoViewCallback videoViewCallback;

    public UniversalVideoView(Context context) {
        super(context);
        init();
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UniversalVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getHolder().addCallback(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setMediaController(UniversalMediaController controller) {
        mediaController = controller;
        if (controller != null) {
            controller.attach(this);
        }
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        videoViewCallback = callback;
    }

    public void setVideoPath(String path) {
        uri = path == null || path.length() == 0 ? null : Uri.parse(path);
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    /** Records the state and tells the callback, which lays the view out accordingly. */
    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        if (mediaController != null) {
            mediaController.updateState();
        }
        if (videoViewCallback != null) {
            videoViewCallback.onScaleChange(fullscreen);
        }
    }

    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
            if (videoViewCallback != null) {
                videoViewCallback.onStart(mediaPlayer);
            }
        }
        targetState = STATE_PLAYING;
        if (mediaController != null) {
            mediaController.updateState();
        }
    }

    public void pause() {
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
            if (videoViewCallback != null) {
                videoViewCallback.onPause(mediaPlayer);
            }
        }
        targetState = STATE_PAUSED;
        if (mediaController != null) {
            mediaController.updateState();
        }
    }

    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    /** Milliseconds, or -1 while unknown. */
    int getDuration() {
        return isInPlaybackState() ? mediaPlayer.getDuration() : -1;
    }

    /** True while the video is being opened or buffering. */
    boolean isLoading() {
        return currentState == STATE_PREPARING;
    }

    boolean isInError() {
        return currentState == STATE_ERROR;
    }

    private boolean isInPlaybackState() {
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }

    private void openVideo() {
        if (uri == null || surfaceHolder == null) {
            return;
        }
        release(false);
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(sizeChangedListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnInfoListener(infoListener);
            mediaPlayer.setDataSource(getContext(), uri);
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();
            currentState = STATE_PREPARING;
        } catch (IOException e) {
            failed();
        } catch (IllegalArgumentException e) {
            failed();
        } catch (IllegalStateException e) {
            failed();
        }
        if (mediaController != null) {
            mediaController.updateState();
        }
    }

    private void failed() {
        currentState = STATE_ERROR;
        targetState = STATE_ERROR;
        if (mediaController != null) {
            mediaController.updateState();
        }
    }

    private void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            if (clearTargetState) {
                targetState = STATE_IDLE;
            }
        }
    }

    private final MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            currentState = STATE_PREPARED;
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            if (videoWidth > 0 && videoHeight > 0) {
                requestLayout();
            }
            if (seekWhenPrepared != 0) {
                seekTo(seekWhenPrepared);
            }
            if (targetState == STATE_PLAYING) {
                start();
            } else if (mediaController != null) {
                mediaController.updateState();
            }
        }
    };

    private final MediaPlayer.OnVideoSizeChangedListener sizeChangedListener =
            new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    videoWidth = width;
                    videoHeight = height;
                    if (videoWidth > 0 && videoHeight > 0) {
                        requestLayout();
                    }
                }
            };

    private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            currentState = STATE_COMPLETED;
            targetState = STATE_COMPLETED;
            if (mediaController != null) {
                mediaController.updateState();
            }
        }
    };

    private final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            failed();
            return true;
        }
    };

    private final MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                if (mediaController != null) {
                    mediaController.showLoading(true);
                }
                if (videoViewCallback != null) {
                    videoViewCallback.onBufferingStart(mp);
                }
                return true;
            }
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                if (mediaController != null) {
                    mediaController.showLoading(false);
                }
                if (videoViewCallback != null) {
                    videoViewCallback.onBufferingEnd(mp);
                }
                return true;
            }
            return false;
        }
    };

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        openVideo();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (isInPlaybackState() && seekWhenPrepared == 0) {
            seekWhenPrepared = mediaPlayer.getCurrentPosition();
        }
        surfaceHolder = null;
        release(false);
        if (mediaController != null) {
            mediaController.updateState();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mediaController != null) {
            mediaController.toggle();
        }
        return true;
    }

    /** Fits the video's aspect ratio into the space given. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            if ((long) videoWidth * height > (long) width * videoHeight) {
                height = (int) ((long) width * videoHeight / videoWidth);
            } else if ((long) videoWidth * height < (long) width * videoHeight) {
                width = (int) ((long) height * videoWidth / videoHeight);
            }
        }
        setMeasuredDimension(width, height);
    }
}
