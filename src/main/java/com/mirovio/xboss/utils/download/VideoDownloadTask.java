/*
 * Background thread that downloads one URL into the file cache and reports to a DownloadHandler by
 * messages: a storage failure, or a start carrying the content length followed by a finish with
 * the saved path and position, or a failure. It checks external storage first, opens the HTTP
 * connection in up to two attempts, then hands the stream and the handler to FileCache for
 * writing.
 */
package com.mirovio.xboss.utils.download;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.mirovio.xboss.R;
import com.mirovio.xboss.utils.FileUtils;
import com.mirovio.xboss.utils.filecache.FileCache;
import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.HttpInstrumentation;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketAddress;
import java.net.URL;

@Instrumented
public class VideoDownloadTask extends Thread {
	private final static String TAG = "DownloadThread";
	private Handler handler;
	private String url;
	private FileCache fileSaver = null;
	private int contentLength;
	private Activity activity;
	private int position = 0;
	Proxy proxy = null;

	public VideoDownloadTask(Activity activity, String url, DownloadHandler downloadHandler,int position) {
		this.activity = activity;
		this.url = url;
		this.handler = downloadHandler;
		this.position = position;
		fileSaver = new FileCache("");
	}

	@Override
	public void run() {
		InputStream is = null;
		HttpURLConnection conn = null;
		try {
			// Bails out with memoryuseup before any network work when no external storage
			// directory is reported or free space is below the hasEnoughSpace minimum.
			if (TextUtils.isEmpty(FileUtils.getExternalStorageDir())
					|| !hasEnoughSpace(Environment.getExternalStorageDirectory())) {// 外部存储不可用或可用空间不足
				Message msg = new Message();
				msg.what = R.id.memoryuseup;
				handler.sendMessage(msg);
				return;
			}
			// At most two attempts, stopping at the first one with a stream and a positive
			// Content-Length; getContentLength returns -1 when the header is absent.
			for (int i = 0; i < 2; i++) {
				URL u = new URL(url);
				if (proxy != null) {
					conn = (HttpURLConnection) u.openConnection(proxy);
				} else {
					conn = (HttpURLConnection) HttpInstrumentation.openConnection(u);
					conn.setReadTimeout(5000);
				}
				// Asks for an uncompressed body so the Content-Length matches the bytes read from
				// the stream.
				conn.setRequestProperty("Accept-Encoding", "identity");
				conn.connect();
				is = conn.getInputStream();
				this.contentLength = conn.getContentLength();
				if (is == null || contentLength <= 0) {
					continue;
				}
				break;
			}
			// The length reaches the handler before the body is written.
			handler.obtainMessage(R.id.handleDownloadVisable,
					this.contentLength).sendToTarget();
			String savedPath = fileSaver.saveStreamWithProgress(handler,
					is, url);
			Message msg = handler.obtainMessage(R.id.handleDownloadFinish,
					savedPath);
			msg.arg1 = position;
			msg.sendToTarget();
			return;
		} catch (Exception e) {
			// Any exception, from URL parsing, connecting or writing, reports createdfail and
			// deletes whatever file the cache holds for this URL.
			Log.e(TAG, "下载视频失败" + e.toString());
			Message msg = new Message();
			msg.what = R.id.createdfail;
			handler.sendMessage(msg);
			fileSaver.deleteFile(url);
		} finally {
			try {
				is.close();
				conn.disconnect();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}

	/**
	 * Free bytes are available blocks times block size; e.g. 300 free blocks of 4096 bytes give
	 * 1,228,800, which meets the 1020 × 1024 = 1,044,480 minimum.
	 */
	private boolean hasEnoughSpace(File path) {
		StatFs statFs = new StatFs(path.getPath());
		long blocSize = statFs.getBlockSize();
		long availaBlock = statFs.getAvailableBlocks();
		long availableSpare = availaBlock * blocSize;
		return availableSpare >= 1020 * 1024l;
	}

	@SuppressWarnings("unused")
	private void setupProxy() {
		ConnectivityManager cm = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
				String host = android.net.Proxy.getDefaultHost();
				int port = android.net.Proxy.getDefaultPort();
				if (host != null) {
					SocketAddress address = new InetSocketAddress(host, port);
					proxy = new Proxy(java.net.Proxy.Type.HTTP, address);
				}
			}
		}
	}

}
