/*
 * Shows a web page for choosing a SKU, opened for a result. The string under sku_bottom_param in
 * the launching intent decides whether the confirm bar is shown. Confirm returns RESULT_OK and
 * echoes that string back under the same key; close returns RESULT_CANCELED.
 */
package com.mirovio.xboss.module.webpage.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.djb.library.log.KLog;
import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.module.webpage.javascript.WebViewClientUtil;
import com.mirovio.xboss.widget.SGWebView;

@ActivityFragmentInject(contentViewId = R.layout.activity_skubrowser)
public class SkuBrowserActivity extends ABrowserActivity {
    private static final String TAG = SkuBrowserActivity.class.getSimpleName();
    /**
     * Passed to WebViewClientUtil as the type of this browser.
     */
    public static int WebViewType = 1111;

    @Bind(R.id.btn_close)
    Button btnClose;
    @Bind(R.id.webview)
    SGWebView webview;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.llyt_update_sku_bottom)
    LinearLayout llytUpdateSkuBottom;

    public static String sku_bottom_param = "sku_bottom_param";
    private String action = "";

    @Override
    protected void initExtralData() {
        // Without extras, action stays "". A missing key can make it null, which TextUtils.isEmpty
        // in initView treats as empty.
        if (getIntent().getExtras() != null)
            action = getIntent().getExtras().getString(sku_bottom_param);
    }

    @OnClick(R.id.btn_confirm)
    void go2Confirm(View v) {
        KLog.e("-----------------------确认加入购物车--------------------------------" + action);
        Intent intent = new Intent();
        // Returns the action unchanged under the same key it arrived with.
        intent.putExtra(sku_bottom_param, action);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.btn_close)
    void go2Close(View v) {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void initView() {
        KLog.e("########################sku界面###########################" + action);
        initWebView(webview);
        // Set after initWebView, so it replaces any client that call may have installed.
        webview.setWebViewClient(new WebViewClientUtil(this, baseHandler, WebViewType));
        initUrl();
        accessUrl(webview, url);
        if (!TextUtils.isEmpty(action)) {
            // When the confirm bar is shown, a bottom margin equal to the bar height keeps the bar
            // from covering the page. The cast requires a RelativeLayout parent.
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) webview.getLayoutParams();
            rl.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.bottom_bg_height));
            webview.setLayoutParams(rl);
            llytUpdateSkuBottom.setVisibility(View.VISIBLE);
        } else {
            llytUpdateSkuBottom.setVisibility(View.GONE);
        }
    }
}
