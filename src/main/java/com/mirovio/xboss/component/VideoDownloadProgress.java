/*
 * Shows the progress of a video download that runs on a background thread, and opens the video
 * when the download ends. VideoDownloadTask reports through a DownloadCallback to the Handler
 * field. createProcess sets the bar's maximum, updateProcess moves the bar and the percent text,
 * hideProcess hides the panel and opens the video, and createdfail only hides the panel. The views
 * are found either in the activity or in a given view.
 */
package com.mirovio.xboss.component;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.djb.library.log.KLog;
import com.mirovio.xboss.R;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.download.DownloadCallback;
import com.mirovio.xboss.utils.download.VideoDownloadTask;

public class VideoDownloadProgress {

    private Activity activity;
    private TextView percentText;
    private ProgressBar progressBar;
    private RelativeLayout progressLayout;

    private boolean suppressPlayback = false;

    public VideoDownloadProgress(Activity activity) {
        this.activity = activity;
        // Any of these may be null if the layout lacks the id; downloadVideo does nothing when the
        // panel is missing.
        progressLayout = (RelativeLayout) activity.findViewById(R.id.rlyt_video);
        percentText = (TextView) activity.findViewById(R.id.txt_video_percent);
        progressBar = (ProgressBar) activity.findViewById(R.id.pbar_video);
    }

    public VideoDownloadProgress(Activity activity, View view) {
        this.activity = activity;
        // Looks the views up inside the given view, for content that is not the activity's own
        // layout.
        progressLayout = (RelativeLayout) view.findViewById(R.id.rlyt_video);
        percentText = (TextView) view.findViewById(R.id.txt_video_percent);
        progressBar = (ProgressBar) view.findViewById(R.id.pbar_video);
    }

    /**
     * 调用下载视频的方法
     */
    public void downloadVideo(String videoUrl) {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.VISIBLE);
            // The task runs on a new plain thread and reports back only through the Handler, which
            // keeps all view updates on the Handler's thread.
            Thread thread = new Thread(new VideoDownloadTask(activity, videoUrl, new DownloadCallback(activity,handler),0));
            thread.start();
        }
    }

    /**
     * This Handler binds to the Looper of the thread that builds the object, so the object must be
     * created on a thread with a Looper, such as the main thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case R.id.createProcess: {
                        // Resets suppression when a download starts. setSuppressPlayback(true)
                        // therefore only takes effect if it is called after this message arrives.
                        suppressPlayback = false;
                        if (progressBar != null) {
                            // msg.obj must be an Integer; any other type throws and is caught
                            // below.
                            progressBar.setMax((Integer) msg.obj);
                        }
                        break;
                    }
                    case R.id.updateProcess: {
                        if (progressLayout != null) {
                            // arg1 is the raw progress against the maximum set earlier, and arg2
                            // is the percentage, e.g. arg2 45 shows "45% ...".
                            progressBar.setProgress(msg.arg1);
                            percentText.setText(msg.arg2 + "% ...");
                        }
                        break;
                    }
                    case R.id.hideProcess: {
                        if (progressLayout != null) {
                            progressLayout.setVisibility(View.GONE);
                            // Skips opening the player when a caller suppressed it after the
                            // download started.
                            if (!suppressPlayback) {
                                KLog.e("webview 播放视频---ing");
                                // msg.obj's string form is passed to the player as the video
                                // location.
                                Navigator.openVideo(activity, msg.obj.toString());
                            }
                        }
                        break;
                    }
                    case R.id.createdfail: {
                        // A failed download only hides the panel and tells the user nothing.
                        progressLayout.setVisibility(View.GONE);
                        break;
                    }
                    default:
                        break;

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    /**
     * Pass true to stop the video opening automatically when the download finishes; the next
     * createProcess message resets it to false.
     */
    public void setSuppressPlayback(boolean suppressPlayback) {
        this.suppressPlayback = suppressPlayback;
    }
}
