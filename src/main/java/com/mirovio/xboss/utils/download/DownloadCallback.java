/*
 * Concrete DownloadHandler that turns each download event into a message for a UI handler driving
 * a progress display, and shows toasts for storage failures.
 */
package com.mirovio.xboss.utils.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mirovio.xboss.R;

public class DownloadCallback extends DownloadHandler {

	private Context context;
	private Handler uiHandler;

	public DownloadCallback(Context context, Handler uiHandler) {
		this.context = context;
		this.uiHandler = uiHandler;
	}

	@Override
	protected void onDownloadStart(int totalSize) {
		uiHandler.obtainMessage(R.id.createProcess, totalSize).sendToTarget();
	}

	@Override
	protected void onDownloadProgress(int totalSize, int progress) {
		// Multiplies in long so large files do not overflow int: total 2,000,000 and progress
		// 500,000 give 50,000,000 / 2,000,000 = 25; a non-positive total yields 0 instead of
		// dividing by zero.
		int percent = totalSize > 0 ? (int) (progress * 100L / totalSize) : 0;
		// arg1 carries the raw progress value and arg2 the percentage.
		uiHandler.obtainMessage(R.id.updateProcess, progress, percent).sendToTarget();
	}

	@Override
	protected void onDownloadFinish(String path,int position) {
		Message msg = uiHandler.obtainMessage(R.id.hideProcess,	path);
		// The position from the task travels in arg1 beside the saved path in obj.
		msg.arg1 = position;
		msg.sendToTarget();
	}

	@Override
	protected void onSdcardFull() {
		// Only a toast here; no message reaches uiHandler for a full card.
		Toast.makeText(context,
				context.getString(R.string.msg_sdcard_full),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onDownloadFailed() {
		Toast.makeText(context, context.getString(R.string.msg_sdcard_exception),
				Toast.LENGTH_SHORT).show();
		uiHandler.obtainMessage(R.id.createdfail).sendToTarget();
	}

}
