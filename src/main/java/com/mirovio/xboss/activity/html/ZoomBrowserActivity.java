/*
 * Browser activity that loads its URL with pinch zoom and built-in zoom controls turned on and the
 * wide viewport turned off. It has no buttons of its own, so customOnClick does nothing.
 */
package com.mirovio.xboss.activity.html;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.mirovio.xboss.R;
import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.WebviewInstrumentation;

/**
 * 支持手势缩放
 *
 */
@Instrumented
public class ZoomBrowserActivity extends ABrowserActivity {

	@Override
	public View initContentView() {
		View rootView = LayoutInflater.from(this).inflate(
				R.layout.activity_browser, null, false);
		hasBottomMenu = false;
		return rootView;
	}

	@Override
	public void handlerCreate() {
		initView();
		/**加载url*/
		if (!(webView instanceof WebView)) {
			webView.loadUrl(url);
		} else {
			WebviewInstrumentation.loadUrl((WebView) webView, url);
		}
	}

	private void initView() {
		initWebView();
        // These settings are applied after initWebView and before handlerCreate loads the URL.
        webView.getSettings().setSupportZoom(true);//支持缩放
        webView.getSettings().setBuiltInZoomControls(true);//支持缩放控制
        webView.getSettings().setUseWideViewPort(false);
	}

	@Override
	protected void customOnClick(View view) {}

	@Override
	protected void onDestroy() {
		webView.getSettings().setBuiltInZoomControls(true);
        // The WebView is hidden before the superclass teardown runs.
        webView.setVisibility(View.GONE);
		super.onDestroy();
	}
}
