/*
 * Connects SkuBrowserActivity to its layout. bind stores the close button, web view, confirm
 * button and bottom bar in their fields, and gives the two buttons debounced listeners that call
 * go2Close and go2Confirm. unbind clears all four fields.
 */
package com.mirovio.xboss.module.webpage.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;

public class SkuBrowserActivity$$ViewBinder<T extends SkuBrowserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, so a layout without any of these views fails at
    // bind time.
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'go2Close'");
    target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.go2Close(v);
      }
    });
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'go2Confirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.go2Confirm(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_update_sku_bottom, "field 'llytUpdateSkuBottom'");
    target.llytUpdateSkuBottom = finder.castView(view, R.id.llyt_update_sku_bottom, "field 'llytUpdateSkuBottom'");
  }

  @Override public void unbind(T target) {
    target.btnClose = null;
    target.webview = null;
    target.btnConfirm = null;
    target.llytUpdateSkuBottom = null;
  }
}
