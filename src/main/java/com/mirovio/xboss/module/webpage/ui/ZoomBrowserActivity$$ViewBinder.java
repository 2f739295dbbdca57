/*
 * Connects the views of ZoomBrowserActivity's layout to its fields and sends clicks on the back
 * button to go2Back. bind looks up each view by id through the ButterKnife Finder, casts it to the
 * field's type and stores it on the target. unbind sets the same 22 fields back to null so the
 * activity no longer holds its views. bind must run after the activity's content view exists,
 * because every lookup here is required and a missing id stops binding with an error that quotes
 * the description string.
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

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;
import com.mirovio.xboss.widget.SGWebView;

/**
 * Binds any ZoomBrowserActivity subclass through the generic T, so the fields and go2Back must
 * stay reachable from this package.
 */
public class ZoomBrowserActivity$$ViewBinder<T extends com.mirovio.xboss.module.webpage.ui.ZoomBrowserActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each view is stored on the target before the next
        // lookup overwrites it.
        View view;
        // The third argument only describes the binding for the error raised when the id is not
        // found, so it names both the field and the click method.
        view = finder.findRequiredView(source, R.id.imgbtn_goback, "field 'imgbtnGoback' and method 'go2Back'");
        target.imgbtnGoback = finder.castView(view, R.id.imgbtn_goback, "field 'imgbtnGoback'");
        // The listener is attached to the raw view before the next lookup replaces it; the
        // debouncing base drops a second click that arrives while the first is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clickedView
            ) {
                // The clicked view is passed on unchanged, so go2Back receives the back button
                // itself.
                target.go2Back(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
        view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
        target.btnTitleRight = finder.castView(view, R.id.btn_title_right, "field 'btnTitleRight'");
        view = finder.findRequiredView(source, R.id.imgv_title_right, "field 'imgvTitleRight'");
        target.imgvTitleRight = finder.castView(view, R.id.imgv_title_right, "field 'imgvTitleRight'");
        view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
        target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
        // The divider is kept as a plain View, so it is assigned without a cast.
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = view;
        view = finder.findRequiredView(source, R.id.rl_top_bg, "field 'rlTopBg'");
        target.rlTopBg = finder.castView(view, R.id.rl_top_bg, "field 'rlTopBg'");
        view = finder.findRequiredView(source, R.id.pbar_video, "field 'pbarVideo'");
        target.pbarVideo = finder.castView(view, R.id.pbar_video, "field 'pbarVideo'");
        view = finder.findRequiredView(source, R.id.txt_video_percent, "field 'txtVideoPercent'");
        target.txtVideoPercent = finder.castView(view, R.id.txt_video_percent, "field 'txtVideoPercent'");
        view = finder.findRequiredView(source, R.id.rlyt_video, "field 'rlytVideo'");
        target.rlytVideo = finder.castView(view, R.id.rlyt_video, "field 'rlytVideo'");
        view = finder.findRequiredView(source, R.id.llyt_video, "field 'llytVideo'");
        target.llytVideo = finder.castView(view, R.id.llyt_video, "field 'llytVideo'");
        // The web view is cast to SGWebView, so a layout that puts a different view type under
        // this id fails here rather than later in initView.
        view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
        target.webview = finder.castView(view, R.id.webview, "field 'webview'");
        view = finder.findRequiredView(source, R.id.btn_weix, "field 'btnWeix'");
        target.btnWeix = finder.castView(view, R.id.btn_weix, "field 'btnWeix'");
        view = finder.findRequiredView(source, R.id.btn_weix_pyq, "field 'btnWeixPyq'");
        target.btnWeixPyq = finder.castView(view, R.id.btn_weix_pyq, "field 'btnWeixPyq'");
        view = finder.findRequiredView(source, R.id.btn_tencent_weib, "field 'btnTencentWeib'");
        target.btnTencentWeib = finder.castView(view, R.id.btn_tencent_weib, "field 'btnTencentWeib'");
        view = finder.findRequiredView(source, R.id.btn_qq, "field 'btnQq'");
        target.btnQq = finder.castView(view, R.id.btn_qq, "field 'btnQq'");
        view = finder.findRequiredView(source, R.id.btn_sina_weib, "field 'btnSinaWeib'");
        target.btnSinaWeib = finder.castView(view, R.id.btn_sina_weib, "field 'btnSinaWeib'");
        view = finder.findRequiredView(source, R.id.btn_tencent_qqkj, "field 'btnTencentQqkj'");
        target.btnTencentQqkj = finder.castView(view, R.id.btn_tencent_qqkj, "field 'btnTencentQqkj'");
        view = finder.findRequiredView(source, R.id.btn_email, "field 'btnEmail'");
        target.btnEmail = finder.castView(view, R.id.btn_email, "field 'btnEmail'");
        view = finder.findRequiredView(source, R.id.btn_msg, "field 'btnMsg'");
        target.btnMsg = finder.castView(view, R.id.btn_msg, "field 'btnMsg'");
        view = finder.findRequiredView(source, R.id.pop_layout, "field 'popLayout'");
        target.popLayout = finder.castView(view, R.id.pop_layout, "field 'popLayout'");
        view = finder.findRequiredView(source, R.id.webviewRelativeLayout, "field 'webviewRelativeLayout'");
        target.webviewRelativeLayout = finder.castView(view, R.id.webviewRelativeLayout, "field 'webviewRelativeLayout'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listener set in bind stays on the view.
        target.imgbtnGoback = null;
        target.txtTitle = null;
        target.btnTitleRight = null;
        target.imgvTitleRight = null;
        target.tvRegister = null;
        target.line = null;
        target.rlTopBg = null;
        target.pbarVideo = null;
        target.txtVideoPercent = null;
        target.rlytVideo = null;
        target.llytVideo = null;
        target.webview = null;
        target.btnWeix = null;
        target.btnWeixPyq = null;
        target.btnTencentWeib = null;
        target.btnQq = null;
        target.btnSinaWeib = null;
        target.btnTencentQqkj = null;
        target.btnEmail = null;
        target.btnMsg = null;
        target.popLayout = null;
        target.webviewRelativeLayout = null;
    }
}
