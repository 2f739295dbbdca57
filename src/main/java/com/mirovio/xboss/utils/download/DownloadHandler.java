/*
 * Base Handler that decodes download messages by their what id and calls one abstract hook per
 * event on the handler's own thread. It keeps the total size from the start message so each later
 * progress event can report it alongside the current progress.
 */
package com.mirovio.xboss.utils.download;

import android.os.Handler;
import android.os.Message;

import com.mirovio.xboss.R;

public abstract class DownloadHandler extends Handler {

	private int totalSize;

	private int progress;
	
	private String savedPath;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// obj must be an Integer; if progress arrives before this message, totalSize is still 0.
		case R.id.handleDownloadVisable:// 第一次开启进度条
			totalSize = (Integer) msg.obj;
			onDownloadStart(totalSize);
			break;
		case R.id.handleDownloadProcess:// 更新进度条
			progress = (Integer) msg.obj;
			onDownloadProgress(totalSize, progress);
			break;
		case R.id.handleDownloadFinish:
			savedPath=(String) msg.obj;
			// arg1 passes the item position through unchanged.
			onDownloadFinish(savedPath,msg.arg1);
			break;
		case R.id.createdfail:// 创建文件失败，无法继续
			onDownloadFailed();
			break;
		case R.id.memoryuseup:// 当前可用空间不足，无法创建新文件
			onSdcardFull();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

	protected abstract void onDownloadStart(int totalSize);

	protected abstract void onDownloadProgress(int totalSize, int progress);

	protected abstract void onDownloadFinish(String savedPath,int position);
	
	protected abstract void onSdcardFull();
	
	protected abstract void onDownloadFailed();
	

}
