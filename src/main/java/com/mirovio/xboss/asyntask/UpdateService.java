/*
 * Downloads an APK from the intent's UpdateUrl extra into a mirovio folder on external storage,
 * shows progress in a custom-view notification, and opens the installer when the file's signatures
 * match the installed app's. onStartCommand reads the extras and calls startDownload.
 * startDownload posts the first notification, records the id in the static notifications map and
 * starts DownloadRunnable on a new thread. That thread runs download, checks the signature and
 * sends MSG_DONE or MSG_ERROR to the handler. On the service's thread the handler shows
 * completion, starts installation, cancels the notification and drops the id.
 */
package com.mirovio.xboss.asyntask;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.app.NotificationCompat;
import android.widget.RemoteViews;

import com.mirovio.xboss.R;
import com.mirovio.xboss.http.HttpUtils;
import com.mirovio.xboss.module.index.ui.XbossHomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class UpdateService extends Service {

	/* 升级文件保存目录 */
	public static final String APK_DIR = "/mirovio/";
	/**
	 * The same value serves as notification id, PendingIntent request code and key in
	 * notifications.
	 */
	private int notificationId = 0;
	private String url;
	private File downloadDir = null;
	private File apkFile = null;
	private NotificationManager notificationManager = null;
	private Intent intent = null;
	private PendingIntent pendingIntent = null;
	RemoteViews remoteViews;
	/**
	 * Holds the ids of downloads in progress. startDownload ignores an id already present, so a
	 * repeated start with the same id during a download does nothing until the handler removes it.
	 */
	public static Map<Integer, Integer> notifications = new HashMap<Integer, Integer>();
	private static final int MSG_DONE = 0;
	private static final int MSG_ERROR = 1;
	private String fileName;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Without extras, the fields keep their previous values, which are id 0 and null strings
		// on a first start.
		if (intent.getExtras() != null) {
			notificationId = intent.getIntExtra("notificationId", 0);
			url = intent.getStringExtra("UpdateUrl");
			fileName = intent.getStringExtra("name");
		}
		startDownload();
		// Not sticky: a download ends with its process, and a restart would bring a null intent.
		return START_NOT_STICKY;
	}

	public void startDownload() {
		if (!notifications.containsKey(notificationId)) {
			// If storage is not mounted, downloadDir and apkFile keep their previous values. When
			// those are null, the download thread throws at its first access and reports
			// MSG_ERROR.
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())) {
				downloadDir = new File(Environment.getExternalStorageDirectory(), APK_DIR);
				apkFile = new File(downloadDir.getPath(), fileName + ".apk");
			}
			notificationManager = (NotificationManager) this
					.getSystemService(this.NOTIFICATION_SERVICE);
			intent = new Intent(this, XbossHomeActivity.class);
			pendingIntent = PendingIntent.getActivity(this, notificationId,
					intent, 0);
			remoteViews = new RemoteViews(getPackageName(),
					R.layout.notification_item);
			remoteViews.setTextViewText(R.id.notificationTitle,
					getString(R.string.app_name) + "开始下载");
			remoteViews.setTextViewText(R.id.notificationPercent, "0%");
			remoteViews.setProgressBar(R.id.notificationProgress, 100, 0,
					false);
			builder = new NotificationCompat.Builder(this);
			builder.setAutoCancel(true).setContent(remoteViews)
					.setContentIntent(pendingIntent)
					.setSmallIcon(R.drawable.logo)
					// 设置状态栏中的小图标，尺寸一般建议在24×24， 这里也可以设置大图标
					.setWhen(System.currentTimeMillis()).setDefaults(4) // 定制默认效果
					.build();
			// The id is registered before the thread starts, so the guard above already covers the
			// running download.
			notifications.put(notificationId, notificationId);
			notificationManager.notify(notificationId, builder.build());
			Thread downLoadThread = new Thread(new DownloadRunnable());
			downLoadThread.start();
		}
	}

	/**
	 * Static and shared by every instance. startDownload must create it before download and the
	 * handler rebuild notifications from it.
	 */
	private static NotificationCompat.Builder builder;

	class DownloadRunnable implements Runnable {
		/**
		 * One Message is obtained per runnable, and each path through run sends it exactly once,
		 * with what set to the outcome.
		 */
		Message message = handler.obtainMessage();

		public void run() {
			message.what = MSG_DONE;
			try {
				/* 下载文件 */
				if (!downloadDir.exists())
					downloadDir.mkdirs();
				apkFile.createNewFile();
				long total = download(url, apkFile);
				// A download of zero bytes or a signature mismatch deletes the file and reports
				// MSG_ERROR.
				if (total > 0 && hasSameSignature(apkFile)) {
					handler.sendMessage(message);
				} else {
					apkFile.delete();
					message.what = MSG_ERROR;
					handler.sendMessage(message);
				}
			} catch (Exception e) {
				e.printStackTrace();
				message.what = MSG_ERROR;
				handler.sendMessage(message);
			}
		}
	}

	/**
	 * These fields are written by the download thread. totalLength comes from a separate
	 * getBodyLength request for the same URL.
	 */
	long downloaded = 0;
	long totalLength = 0;
	int lastPercent = 0;

	public long download(String url, File file) throws Exception {
		InputStream is = null;
		downloaded = 0;
		lastPercent = 0;
		FileOutputStream fos = null;
		byte[] buf = new byte[4096];
		int len = 0;
		try {
			is = HttpUtils.getInstance(this).doGet2(url);
			// open the input stream
			totalLength = HttpUtils.getInstance(this).getBodyLength(url);
			fos = new FileOutputStream(file); // open the output file
			while ((len = is.read(buf)) > 0) {
				fos.write(buf, 0, len);
				downloaded = downloaded + len;
				// The bar advances at most one point per chunk while the text shows the real
				// percentage. For example, with totalLength 100000, the first 4096-byte chunk
				// always updates and sets lastPercent to 1. At 8192 bytes the real value is 8, and
				// 8-1=7 exceeds 1, so the bar moves to 2 while the text reads 8%.
				if (lastPercent == 0
						|| ((int) (downloaded * 100 / totalLength) - 1) > lastPercent) {
					lastPercent = lastPercent + 1;
					remoteViews = new RemoteViews(getPackageName(),
							R.layout.notification_item);
					remoteViews.setTextViewText(R.id.notificationTitle,
							getString(R.string.app_name) + "正在下载");
					remoteViews.setTextViewText(R.id.notificationPercent,
							(downloaded * 100 / totalLength) + "%");
					remoteViews.setProgressBar(R.id.notificationProgress, 100,
							lastPercent, false);
					builder.setAutoCancel(true).setContentIntent(pendingIntent)
							.setSmallIcon(R.drawable.logo).setContent(remoteViews) // 设置通知的自定义视图
							.setWhen(System.currentTimeMillis()).setDefaults(4)
							.build();
					notificationManager.notify(notificationId, builder.build());
				}
			}
		} finally {
			if (is != null)
				is.close();
			if (fos != null)
				fos.close();
		}
		// Returns the number of bytes written, which DownloadRunnable treats as failure when it is
		// zero.
		return downloaded;
	}

	/**
	 * A Handler built without a Looper binds to the thread that constructs the service, so
	 * handleMessage runs there rather than on the download thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_DONE:
				remoteViews = new RemoteViews(getPackageName(),
						R.layout.notification_item);
				remoteViews.setTextViewText(R.id.notificationTitle,
						getString(R.string.app_name) + "下载完成");
				remoteViews.setTextViewText(R.id.notificationPercent, "100%");
				remoteViews.setProgressBar(R.id.notificationProgress, 100,
						100, false);
				builder.setAutoCancel(true)
						.setSmallIcon(R.drawable.logo).setContent(remoteViews)
						.setWhen(System.currentTimeMillis()).setDefaults(4)
						.build();
				notificationManager.notify(notificationId, builder.build());
				/* 安装apk */
				installApk(Uri.fromFile(apkFile));
				// Cancels the PendingIntent so the notification's tap target no longer opens the
				// home activity.
				pendingIntent.cancel();
				// falls through: a finished download, like a failed one, releases its notification and id
			case MSG_ERROR:
				notificationManager.cancel(notificationId);
				notifications.remove(notificationId);
				stopService(intent);
				break;
			}
			stopService(intent);
		}
	};

	/**
	 * 安装下载好的apk文件
	 * 
	 * @param uri
	 */
	private boolean hasSameSignature(File apk) {
		// Uses the same rule as the check after a download: a parsed archive with at least one
		// signature whose array equals the installed package's. An exception counts as a mismatch.
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(),
					PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			return archive != null && archive.signatures != null
					&& archive.signatures.length > 0
					&& installed.signatures != null
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (Exception e) {
			return false;
		}
	}

	private void installApk(Uri uri) {
		Intent installIntent = new Intent();
		// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a Service
		// context rather than an Activity.
		installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		installIntent.setAction(Intent.ACTION_VIEW);
		installIntent.setDataAndType(uri,
				"application/vnd.android.package-archive");
		startActivity(installIntent);
	}

}
