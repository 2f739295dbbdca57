/*
 * Handles a page's JavaScript dialogs and title for a browser activity. Alerts become toasts,
 * confirms become native two-button dialogs, and each received title is posted to the owner's
 * handler as refreshTitle. Prompts and progress use the default WebChromeClient behaviour.
 */
package com.mirovio.xboss.activity.html;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.Toast;

import com.mirovio.xboss.R;

/**
 * Android 基础工程 WebChromeClient
 *
 */
public class WebChromeClientUtil extends WebChromeClient {

	private Activity context;

	private Handler handler;

	public WebChromeClientUtil(Activity context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		// The alert is confirmed at once so the script continues, and returning true stops WebView
		// from showing its own dialog.
		result.confirm();
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		return true;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			final JsResult result) {
		try {
			// A finishing activity cannot host a dialog, so the confirm is answered with cancel.
			if (context.isFinishing()) {
				result.cancel();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(R.string.alert_title)
						.setMessage(message)
						.setNegativeButton(R.string.Cancel,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										result.cancel();
										dialog.dismiss();
									}
								})
						.setPositiveButton(R.string.Ensure,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										result.confirm();
										dialog.dismiss();
									}
								});
				// The dialog is not cancelable, so it can only close through a button, and each
				// button resolves result.
				builder.setCancelable(false);
				builder.create().show();
			}
		} catch (Exception e) {
			// If building or showing the dialog fails, the script gets a cancel instead of
			// waiting.
			result.cancel();
			e.printStackTrace();
		}
		return true;
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message,
			String defaultValue, JsPromptResult result) {
		return super.onJsPrompt(view, url, message, defaultValue, result);
	}

	@Override
	public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota,
			WebStorage.QuotaUpdater quotaUpdater) {
		// Grants twice the space needed; for example, a request needing 5 MB gets a 10 MB quota.
		quotaUpdater.updateQuota(spaceNeeded * 2);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		try {
			// A failure here, such as a null handler, is printed, and the title still reaches the
			// superclass.
			handler.obtainMessage(R.id.refreshTitle, title).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onReceivedTitle(view, title);
	}
}
