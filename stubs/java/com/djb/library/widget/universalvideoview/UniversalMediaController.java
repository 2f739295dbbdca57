/*
 * Stand-in for com.djb.library, a private utility library that no registry serves: own code written
 * from this app's calls; not the library's code.
 */
package com.djb.library.widget.universalvideoview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Controls for a UniversalVideoView, built in code: a top bar with a back button (which asks the
 * FinishCallBack to close the screen), a bottom bar with play/pause, position, a seek bar and the
 * length, and a loading spinner in the middle. Tapping the video shows or hides the bars; while
 * playing they hide again after a few seconds.
 */
public class UniversalMediaController extends FrameLayout {

    public interface FinishCallBack {
        /** (sic) */
        void closeCurrentActicity();
    }

    private static final int HIDE_AFTER_MILLIS = 3000;
    private static final int BAR_COLOR = Color.argb(0x99, 0, 0, 0);

    private UniversalVideoView player;
    private FinishCallBack finishCallBack;
    private LinearLayout topBar;
    private LinearLayout bottomBar;
    private ImageButton playButton;
    private TextView positionText;
    private TextView durationText;
    private SeekBar seekBar;
    private ProgressBar loading;
    private boolean dragging;
    private boolean showing = true;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (showing && player != null && player.isPlaying()) {
                postDelayed(this, 1000);
            }
        }
    };

    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying() && !dragging) {
                setBarsShown(false);
            }
        }
    };

    public UniversalMediaController(Context context) {
        super(context);
        initViews();
    }

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UniversalMediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setCallBack(FinishCallBack callBack) {
        finishCallBack = callBack;
    }

    private void initViews() {
        Context context = getContext();
        int pad = dp(8);

        topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setBackgroundColor(BAR_COLOR);
        topBar.setPadding(pad, pad, pad, pad);
        TextView back = new TextView(context);
        back.setText("返回");
        back.setTextColor(Color.WHITE);
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        back.setPadding(pad, pad, pad, pad);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finishCallBack != null) {
                    finishCallBack.closeCurrentActicity();
                }
            }
        });
        topBar.addView(back);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setBackgroundColor(BAR_COLOR);
        bottomBar.setPadding(pad, 0, pad, 0);
        playButton = new ImageButton(context);
        playButton.setBackgroundColor(Color.TRANSPARENT);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player == null) {
                    return;
                }
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
                show();
            }
        });
        bottomBar.addView(playButton);
        positionText = timeText(context);
        bottomBar.addView(positionText);
        seekBar = new SeekBar(context);
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (!fromUser || player == null) {
                    return;
                }
                int duration = player.getDuration();
                if (duration > 0) {
                    int position = (int) ((long) duration * progress / 1000L);
                    player.seekTo(position);
                    positionText.setText(format(position));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                dragging = true;
                removeCallbacks(hideTask);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                dragging = false;
                show();
            }
        });
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        durationText = timeText(context);
        bottomBar.addView(durationText);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        loading = new ProgressBar(context);
        loading.setVisibility(View.GONE);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    void attach(UniversalVideoView videoView) {
        player = videoView;
        updateState();
    }

    /** Brings the controls in line with the player's state. */
    void updateState() {
        if (player == null) {
            return;
        }
        playButton.setImageResource(player.isPlaying()
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        showLoading(player.isLoading());
        updateProgress();
        if (player.isPlaying()) {
            removeCallbacks(progressTask);
            post(progressTask);
            scheduleHide();
        } else {
            setBarsShown(true);
        }
    }

    void showLoading(boolean show) {
        loading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    void toggle() {
        if (showing) {
            setBarsShown(false);
        } else {
            show();
        }
    }

    private void show() {
        setBarsShown(true);
        updateProgress();
        removeCallbacks(progressTask);
        post(progressTask);
        scheduleHide();
    }

    private void scheduleHide() {
        removeCallbacks(hideTask);
        postDelayed(hideTask, HIDE_AFTER_MILLIS);
    }

    private void setBarsShown(boolean show) {
        showing = show;
        topBar.setVisibility(show ? View.VISIBLE : View.GONE);
        bottomBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void updateProgress() {
        if (player == null || dragging) {
            return;
        }
        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        positionText.setText(format(position));
        durationText.setText(format(duration));
        seekBar.setProgress(duration > 0 ? (int) (1000L * position / duration) : 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(progressTask);
        removeCallbacks(hideTask);
    }

    private TextView timeText(Context context) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        text.setPadding(dp(4), 0, dp(4), 0);
        text.setText(format(0));
        return text;
    }

    /** mm:ss, or h:mm:ss from one hour on; 00:00 while the length is unknown. */
    private static String format(int millis) {
        if (millis <= 0) {
            return "00:00";
        }
        int totalSeconds = millis / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
