/*
 * Loads a URL in the browser activity, optionally with a confirm/close bar, and hands link clicks
 * to the handler instead of following them. The caller passes an action string under
 * sku_bottom_param. A non-empty action shows the bar; confirm returns that same string with
 * RESULT_OK, and close simply finishes.
 */
package com.mirovio.xboss.activity.html;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mirovio.xboss.R;
import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.WebviewInstrumentation;

@Instrumented
public class SkuBrowserActivity extends ABrowserActivity {
    private static final String TAG = SkuBrowserActivity.class.getSimpleName();
    public static  String sku_bottom_param = "sku_bottom_param";
    /**
     * Any nonzero type makes WebViewClientUtil post each link URL to the handler as
     * browser_shouldOverrideUrlLoading instead of loading it.
     */
    public static  int WebViewType = 1111;

    private   String action = "";

    private   Button btnConfirm;
    private   Button btnClose;
    private   LinearLayout llytBottom;

    @Override
    public View initContentView() {
        View rootView = LayoutInflater.from(this).inflate(
                R.layout.activity_skubrowser, null, false);
        hasBottomMenu = false;
        return rootView;
    }

    @Override
    public void handlerCreate() {
        System.err.println(TAG);
        // A missing extra leaves action null, which hides the bottom bar in initView.
        action = this.getIntent().getExtras().getString(sku_bottom_param);
        setContentBackgroundColor(this.getResources().getColor(R.color.viewfinder_mask));
        initWebView();
        initUrl();
        initView();
        // Set after initWebView, so this client, carrying WebViewType, is the one in place when
        // the URL loads.
        webView.setWebViewClient(new WebViewClientUtil(this, baseHandler, WebViewType));
        /** 加载url */
        if (!(webView instanceof WebView)) {
            webView.loadUrl(this.url);
        } else {
            WebviewInstrumentation.loadUrl((WebView) webView, this.url);
        }
    }

    private void initView() {
        llytBottom = (LinearLayout) findViewById(R.id.llyt_update_sku_bottom);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(this);
        btnClose = (Button) findViewById(R.id.btn_close);
        btnClose.setOnClickListener(this);
        if (!TextUtils.isEmpty(action)) {
            // The cast requires the WebView's parent to be a RelativeLayout. A bottom margin of
            // bottom_bg_height keeps the bar from covering page content.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) webView.getLayoutParams();
            lp.setMargins(0, 0, 0,
                    this.getResources().getDimensionPixelSize(R.dimen.bottom_bg_height));
            webView.setLayoutParams(lp);
            llytBottom.setVisibility(View.VISIBLE);
        } else {
            llytBottom.setVisibility(View.GONE);
        }
    }

    @Override
    protected void customOnClick(View view) {
        if (btnConfirm == view) {
            Intent intent = new Intent();
            // Returns action to the caller under the same key it was passed in with.
            intent.putExtra(sku_bottom_param, action);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (btnClose == view) {
            finish();
        }
    }

}
