/*
 * Plays the video given by the "url" extra. A cached path from DataCache plays at once; otherwise,
 * with an SD card path present, the video downloads straight away on Wi-Fi or after the user
 * agrees on other networks. A background VideoDownloader reports through handler, which updates
 * the progress text and plays the file when the hide message arrives. Without an SD card path it
 * shows a toast and finishes. The activity is in ActivityStack from create to destroy, and when
 * playback ends it returns RESULT_OK with the launching intent and finishes.
 */
package com.mirovio.xboss.activity.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.net.NetworkChecker;
import com.mirovio.xboss.activity.ActivityStack;
import com.mirovio.xboss.utils.storage.DataCache;
import com.mirovio.xboss.utils.download.DownloadProgressListener;
import com.mirovio.xboss.utils.FileUtil;
import com.mirovio.xboss.utils.ToastUtil;
import com.mirovio.xboss.utils.download.VideoDownloader;

/**
 * 视频播放
 */
public class VideoActivity extends Activity implements OnCompletionListener {

	private VideoView videoView;
	private MediaController mediaController;
	private RelativeLayout progressLayout;
	private TextView progressText;

	private String videoUrl = "";
	private DataCache videoResolver = new DataCache("video");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Added before any other setup, and removed again in onDestroy.
		ActivityStack.getInstance().addActivity(this);
		setContentView(R.layout.activity_video);
		findViews();

		videoUrl = getIntent().getStringExtra("url");
		videoResolver = new DataCache("video");
		// 视频播放地址
		String videoPath = videoResolver.getCachedPath(videoUrl);
		prepareVideo(videoPath);

	}

	// 播放视频
	private void playVideo(String videoPath) {
		// Called on the main thread, either from onCreate for a cached file or from handler once a
		// download ends.
		videoView.setVideoPath(videoPath);
		mediaController = new MediaController(this);
		mediaController.setMediaPlayer(videoView);
		videoView.setMediaController(mediaController);
		videoView.setOnCompletionListener(this);
		videoView.requestFocus();
		// Shows the playback controls at once rather than waiting for a touch.
		mediaController.show();
		videoView.start();
	}

	// 初始化视图
	private void findViews() {
		videoView = (VideoView) findViewById(R.id.video_view);
		progressLayout = (RelativeLayout) findViewById(R.id.rlyt_progress);
		progressText = (TextView) findViewById(R.id.txt_progress);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Hands the same intent that started the activity back to the caller.
		setResult(RESULT_OK, getIntent());
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false keeps any options menu from being shown.
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.getInstance().removeActivity(this);
	}

	/**
	 * 视频下载进度回调
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Every case is wrapped so that a failure such as a message without obj is printed and
			// ignored instead of stopping the activity.
			try {
				switch (msg.what) {
				case R.id.updateProcess:
					// arg2 carries the progress value, shown as a percent; for example, 42
					// displays "42%".
					progressText.setText(msg.arg2 + "%");
					break;
				case R.id.hideProcess:
					progressLayout.setVisibility(View.GONE);
					// obj holds the downloaded file path; the progress panel is hidden before
					// playback starts.
					playVideo(msg.obj.toString());
					break;
				case R.id.createProcess:
					progressLayout.setVisibility(View.VISIBLE);
					break;
				case R.id.createdfail:
					ToastUtil.showRes(VideoActivity.this,
							R.string.msg_sdcard_exception);
					progressLayout.setVisibility(View.GONE);
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
	});

	private void prepareVideo(String videoPath) {
		// Checks storage first, so without an SD card path neither a cached play nor a download is
		// tried.
		if (!TextUtils.isEmpty(FileUtil.getSdCardPath())) {
			if (TextUtils.isEmpty(videoPath)) {
				// Only Wi-Fi downloads without asking; any other connection state shows the
				// warning dialog first.
				if (NetworkChecker.isWifiConnected(this)) {
					downloadVideo();
				} else {
					showNetworkWarning(VideoActivity.this);
				}
			} else {
				playVideo(videoPath);
			}
		} else {
			ToastUtil.showRes(this, R.string.msg_insertcard);
			finish();
		}
	}

	// 显示网络状态提示框
	private void showNetworkWarning(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.alert_title)
				.setMessage(R.string.msg_network_wifi)
				.setNegativeButton(R.string.msg_noplay,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
								// Declining closes both the dialog and the activity, so nothing is
								// played.
								finish();
							}
						})
				.setPositiveButton(R.string.msg_yesplay,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								downloadVideo();
							}
						});
		AlertDialog dilog = builder.create();
		dilog.show();
	}

	// 下载视频
	private void downloadVideo() {
		// Progress and completion come back to handler through DownloadProgressListener, so the UI
		// changes in handleMessage run on the main thread.
		new Thread(new VideoDownloader(this, videoUrl,
				new DownloadProgressListener(this, handler), 0)).start();
	}
}
