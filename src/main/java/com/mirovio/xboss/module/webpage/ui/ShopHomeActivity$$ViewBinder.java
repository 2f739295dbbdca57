/*
 * Connects ShopHomeActivity to its layout. bind looks up eight views by id in source and stores
 * each in the matching field on target. Five of them (the three bottom-bar buttons, the back image
 * button and the right title image) also get a click listener that calls the named method on
 * target. unbind clears the same eight fields. Every handler on the activity reads these fields,
 * so bind has to run before any of them is used.
 */
package com.mirovio.xboss.module.webpage.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;

public class ShopHomeActivity$$ViewBinder<T extends ShopHomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is missing, and the quoted field and method names go into
   * the error message. A layout without one of these ids therefore fails here instead of leaving a
   * null field that breaks later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_allproduct, "field 'btnAllproduct' and method 'go2AllProduct'");
    target.btnAllproduct = finder.castView(view, R.id.btn_allproduct, "field 'btnAllproduct'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap on
    // the all-products button calls go2AllProduct only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.go2AllProduct(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ppbk, "field 'btnPpbk' and method 'go2PinPaiBaiKe'");
    target.btnPpbk = finder.castView(view, R.id.btn_ppbk, "field 'btnPpbk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.go2PinPaiBaiKe(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_zxsj, "field 'btnZxsj' and method 'go2MM'");
    target.btnZxsj = finder.castView(view, R.id.btn_zxsj, "field 'btnZxsj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.go2MM(v);
      }
    });
    // The bottom bar, the web view and the floating home image get no listener; they are only
    // stored in fields.
    view = finder.findRequiredView(source, R.id.llyt_shophome_bottombar, "field 'llytShophomeBottombar'");
    target.llytShophomeBottombar = finder.castView(view, R.id.llyt_shophome_bottombar, "field 'llytShophomeBottombar'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.imgbtn_goback, "field 'imgbtnGoback' and method 'go2Back'");
    target.imgbtnGoback = finder.castView(view, R.id.imgbtn_goback, "field 'imgbtnGoback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.go2Back(v);
      }
    });
    view = finder.findRequiredView(source, R.id.imgv_title_right, "field 'imgvTitleRight' and method 'go2RightBtn'");
    target.imgvTitleRight = finder.castView(view, R.id.imgv_title_right, "field 'imgvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.go2RightBtn(v);
      }
    });
    view = finder.findRequiredView(source, R.id.imgv_suspendHome, "field 'imgvSuspendHome'");
    target.imgvSuspendHome = finder.castView(view, R.id.imgv_suspendHome, "field 'imgvSuspendHome'");
  }

  /**
   * Sets all eight bound fields to null so the activity no longer holds view references once it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.btnAllproduct = null;
    target.btnPpbk = null;
    target.btnZxsj = null;
    target.llytShophomeBottombar = null;
    target.webview = null;
    target.imgbtnGoback = null;
    target.imgvTitleRight = null;
    target.imgvSuspendHome = null;
  }
}
