/*
 * Reports a WebView's page events to a Handler. Page start posts dialogShow, page finish posts
 * dialogDiss, and a load error swaps in the bundled error page and posts a delayed dialogDiss. The
 * type chosen at construction sets link handling: 0 keeps navigation inside the same view, and any
 * other value posts the URL to the handler for the activity to act on. Certificate errors cancel
 * the load.
 */
package com.mirovio.xboss.activity.html;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mirovio.xboss.R;
import com.mirovio.xboss.http.NetworkChecker;
import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.WebviewInstrumentation;

@Instrumented
public class WebViewClientUtil extends WebViewClient {
	private static final String TAG = "WebViewClientUtils";
	private Context context;

	private Handler handler;
	/**
	 * Stays 0 with the two-argument constructor, which keeps links loading in place.
	 */
	private int type = 0;

	public WebViewClientUtil(Context context, Handler handler) {
		this.handler = handler;
		this.context = context;
	}

	public WebViewClientUtil(Context context, Handler handler, int type) {
		this.handler = handler;
		this.context = context;
		this.type = type;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.v(TAG, "page shouldOverrideUrlLoading");
		try {
			// The method always returns true, so WebView never navigates on its own. With type 0,
			// a URL containing "tel:" is not loaded anywhere by this code.
			if (type != 0) {
				handler.obtainMessage(R.id.browser_shouldOverrideUrlLoading, url).sendToTarget();
			} else {
				// 电话链接不在此加载
				if (url.indexOf("tel:") < 0) {
					if (!(view instanceof WebView)) {
						view.loadUrl(url);
					} else {
						WebviewInstrumentation.loadUrl((WebView) view, url);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}


	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		Log.v(TAG, "page error");
		try {
			// The failed page is stopped and cleared before error.html loads. That is the URL
			// ShopHomeActivity's back handling checks for.
			view.stopLoading();
			view.clearView();
			if (!(view instanceof WebView)) {
				view.loadUrl("file:///android_asset/error.html");
			} else {
				WebviewInstrumentation.loadUrl((WebView) view, "file:///android_asset/error.html");
			}
            	ProxyManager m = new ProxyManager();
				m.setProxyHostField(NetworkChecker.PROXY_HOST);
			// The dismiss message goes out one second later. failingUrl rides along in it,
			// unlike the plain dismiss sent from onPageFinished.
			handler.sendMessageDelayed(handler.obtainMessage(R.id.dialogDiss, failingUrl), 1000);
		} catch (Exception e) {
			Log.v(TAG, "error page"+e);
		}
		super.onReceivedError(view, errorCode,
				description, failingUrl);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		Log.v(TAG, "page onPageFinished");
		try {
			// A plain dismiss with no payload, in contrast to the delayed one sent on errors.
			handler.obtainMessage(R.id.dialogDiss).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onPageFinished(view, url);
	}

	@Override
	public void onFormResubmission(WebView view, Message dontResend,
			Message resend) {
		Log.v(TAG, "onFormResubmission");
		super.onFormResubmission(view, dontResend, resend);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		try {
			// Posts dialogShow at the start of every page load.
			handler.obtainMessage(R.id.dialogShow).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		// Logs every resource URL at info level.
		Log.i(TAG, url);
		super.onLoadResource(view, url);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel();  //证书错误时停止加载
	}
}
