/*
 * Connects the scanned-products screen's views to the fields of a ScannerProductsActivity and
 * attaches its two click actions. bind looks up each id in source with findRequiredView, casts it
 * to the field's type and stores it on target. For the back button and the floating home image, it
 * also sets a click listener that calls go2Back or go2Home. unbind sets every field that bind
 * filled back to null, so target must not touch those views afterwards.
 */
package com.mirovio.xboss.module.scanner.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;

public class ScannerProductsActivity$$ViewBinder<T extends ScannerProductsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The looked-up View is kept in view because the same object gets both the field assignment
    // and the click listener below.
    view = finder.findRequiredView(source, R.id.imgbtn_goback, "field 'imgbtnGoback' and method 'go2Back'");
    target.imgbtnGoback = finder.castView(view, R.id.imgbtn_goback, "field 'imgbtnGoback'");
    // The debouncing listener stops a quick double tap from running go2Back twice, which would
    // finish the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.go2Back();
      }
    });
    target.txtTitle = finder.castView((View) finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'");
    target.btnTitleRight = finder.castView((View) finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'"), R.id.btn_title_right, "field 'btnTitleRight'");
    target.imgvTitleRight = finder.castView((View) finder.findRequiredView(source, R.id.imgv_title_right, "field 'imgvTitleRight'"), R.id.imgv_title_right, "field 'imgvTitleRight'");
    target.tvRegister = finder.castView((View) finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'"), R.id.tv_register, "field 'tvRegister'");
    // line is declared as a plain View, so the found view is stored without a castView step.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.rlTopBg = finder.castView((View) finder.findRequiredView(source, R.id.rl_top_bg, "field 'rlTopBg'"), R.id.rl_top_bg, "field 'rlTopBg'");
    target.pullRefreshGridview = finder.castView((View) finder.findRequiredView(source, R.id.pull_refresh_gridview, "field 'pullRefreshGridview'"), R.id.pull_refresh_gridview, "field 'pullRefreshGridview'");
    target.txtNull = finder.castView((View) finder.findRequiredView(source, R.id.txt_null, "field 'txtNull'"), R.id.txt_null, "field 'txtNull'");
    // The same pattern as the back button: the view is stored once and reused for the listener
    // that calls go2Home.
    view = finder.findRequiredView(source, R.id.imgv_suspendHome, "field 'imgvSuspendHome' and method 'go2Home'");
    target.imgvSuspendHome = finder.castView(view, R.id.imgv_suspendHome, "field 'imgvSuspendHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.go2Home();
      }
    });
  }

  /**
   * Clears the same ten fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.imgbtnGoback = null;
    target.txtTitle = null;
    target.btnTitleRight = null;
    target.imgvTitleRight = null;
    target.tvRegister = null;
    target.line = null;
    target.rlTopBg = null;
    target.pullRefreshGridview = null;
    target.txtNull = null;
    target.imgvSuspendHome = null;
  }
}
