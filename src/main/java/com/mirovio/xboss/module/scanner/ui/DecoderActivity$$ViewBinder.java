/*
 * Wires DecoderActivity's view fields to the inflated layout. bind looks up each id in source
 * through the finder, casts the view to the field's type, stores it on the target, and attaches a
 * click handler to the back button. unbind clears the same nine fields so the activity no longer
 * holds the views.
 */
package com.mirovio.xboss.module.scanner.ui;

import android.view.View;

import com.mirovio.xboss.R;

public class DecoderActivity$$ViewBinder<T extends com.mirovio.xboss.module.scanner.ui.DecoderActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every id bound
    // here must exist in the layout.
    view = finder.findRequiredView(source, R.id.imgbtn_goback, "field 'imgbtnGoback' and method 'clickGoBack'");
    target.imgbtnGoback = finder.castView(view, R.id.imgbtn_goback, "field 'imgbtnGoback'");
    // The debouncing listener drops clicks that arrive too close together, so a quick double tap
    // calls clickGoBack once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View clicked) {
        target.clickGoBack();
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
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // No cast is needed here because the line field is declared as a plain View.
    target.line = view;
    view = finder.findRequiredView(source, R.id.rl_top_bg, "field 'rlTopBg'");
    target.rlTopBg = finder.castView(view, R.id.rl_top_bg, "field 'rlTopBg'");
    view = finder.findRequiredView(source, R.id.txt_message, "field 'txtMessage'");
    target.txtMessage = finder.castView(view, R.id.txt_message, "field 'txtMessage'");
    view = finder.findRequiredView(source, R.id.iv_scanner_tip, "field 'ivScannerTip'");
    target.ivScannerTip = finder.castView(view, R.id.iv_scanner_tip, "field 'ivScannerTip'");
  }

  @Override public void unbind(T target) {
    target.imgbtnGoback = null;
    target.txtTitle = null;
    target.btnTitleRight = null;
    target.imgvTitleRight = null;
    target.tvRegister = null;
    target.line = null;
    target.rlTopBg = null;
    target.txtMessage = null;
    target.ivScannerTip = null;
  }
}
