/*
 * Shows a web page whose pinch zoom and built-in zoom controls are turned on, building on the page
 * loading in ABrowserActivity. The annotation supplies the layout, and the view binder fills the
 * fields before initView runs. initView then hands the web view and the title views to base-class
 * helpers and loads the page last.
 */
package com.mirovio.xboss.module.webpage.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.component.VideoDownloadProgress;
import com.mirovio.xboss.widget.SGWebView;

/**
 * 网页浏览页面，支持缩放
 */
@ActivityFragmentInject(
        contentViewId = R.layout.activity_browser
)
public class ZoomBrowserActivity extends ABrowserActivity {

    /**
     * Every field from here down is package-private so that ZoomBrowserActivity$$ViewBinder, in
     * the same package, can assign it in bind and clear it in unbind.
     */
    @Bind(R.id.imgbtn_goback)
    ImageButton imgbtnGoback;

    @Bind(R.id.txt_title)
    TextView txtTitle;

    @Bind(R.id.btn_title_right)
    Button btnTitleRight;

    @Bind(R.id.imgv_title_right)
    ImageView imgvTitleRight;

    @Bind(R.id.tv_register)
    TextView tvRegister;

    @Bind(R.id.line)
    View line;

    @Bind(R.id.rl_top_bg)
    RelativeLayout rlTopBg;

    @Bind(R.id.pbar_video)
    ProgressBar pbarVideo;

    @Bind(R.id.txt_video_percent)
    TextView txtVideoPercent;

    @Bind(R.id.rlyt_video)
    RelativeLayout rlytVideo;

    @Bind(R.id.llyt_video)
    LinearLayout llytVideo;

    @Bind(R.id.webview)
    SGWebView webview;

    @Bind(R.id.btn_weix)
    Button btnWeix;

    @Bind(R.id.btn_weix_pyq)
    Button btnWeixPyq;

    @Bind(R.id.btn_tencent_weib)
    Button btnTencentWeib;

    @Bind(R.id.btn_qq)
    Button btnQq;

    @Bind(R.id.btn_sina_weib)
    Button btnSinaWeib;

    @Bind(R.id.btn_tencent_qqkj)
    Button btnTencentQqkj;

    @Bind(R.id.btn_email)
    Button btnEmail;

    @Bind(R.id.btn_msg)
    Button btnMsg;

    @Bind(R.id.pop_layout)
    LinearLayout popLayout;

    @Bind(R.id.webviewRelativeLayout)
    RelativeLayout webviewRelativeLayout;

    /**
     * Forwards the back button's click to onClickTitleLeft in the base class.
     */
    @OnClick(R.id.imgbtn_goback)
    void go2Back(View view) {
        onClickTitleLeft(view);
    }

    /**
     * Left empty, so this screen reads no extra data beyond what the base class handles.
     */
    @Override
    protected void initExtralData() {
    }

    @Override
    protected void initView() {
        // The base setup runs first, so the zoom settings below are applied on top of it.
        initWebView(webview);
        webview.getSettings().setSupportZoom(true);//设置是否支持缩放
        webview.getSettings().setBuiltInZoomControls(true);//启用内置缩放装置
        // With the wide viewport off, pages are laid out to the WebView's own width rather than to
        // a width declared in the page.
        webview.getSettings().setUseWideViewPort(false);
        videoComponet = new VideoDownloadProgress(this);
        setTitleTextView(txtTitle);
        setButtonRight(btnTitleRight);
        setImgvRight(imgvTitleRight);
        // initUrl runs before accessUrl reads the url field, so the page to load is set before
        // loading starts.
        initUrl();
        accessUrl(webview, url);
    }

    @Override
    protected void onDestroy() {
        // The web view is hidden before super.onDestroy, so it is no longer shown while the base
        // class tears down.
        webview.getSettings().setBuiltInZoomControls(true);
        webview.setVisibility(View.GONE);
        super.onDestroy();
    }

}
