/*
 * Wires ScannerHistoryActivity's view fields to the views in its layout and links two of them to
 * its click handlers. bind looks up each ID through the Finder, casts the view to the field's type
 * and stores it on the target, and unbind clears those same nine fields.
 */
package com.mirovio.xboss.module.scanner.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;

public class ScannerHistoryActivity$$ViewBinder<T extends ScannerHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is kept in a local so that one lookup serves both the field and the click listener.
    // The description string names both uses for the error raised when the ID is missing.
    view = finder.findRequiredView(source, R.id.imgbtn_goback, "field 'imgbtnGoback' and method 'go2Back'");
    target.imgbtnGoback = finder.castView(view, R.id.imgbtn_goback, "field 'imgbtnGoback'");
    // A debouncing listener drops clicks that come too soon after the previous one, so a double
    // tap runs go2Back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.go2Back();
      }
    });
    target.txtTitle = finder.castView(finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'");
    target.btnTitleRight = finder.castView(finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'"), R.id.btn_title_right, "field 'btnTitleRight'");
    view = finder.findRequiredView(source, R.id.imgv_title_right, "field 'imgvTitleRight' and method 'clickDelete'");
    target.imgvTitleRight = finder.castView(view, R.id.imgv_title_right, "field 'imgvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickDelete();
      }
    });
    target.tvRegister = finder.castView(finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'"), R.id.tv_register, "field 'tvRegister'");
    // line is declared as a plain View, so it is stored without a cast.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.rlTopBg = finder.castView(finder.findRequiredView(source, R.id.rl_top_bg, "field 'rlTopBg'"), R.id.rl_top_bg, "field 'rlTopBg'");
    target.lvwHistory = finder.castView(finder.findRequiredView(source, R.id.lvw_history, "field 'lvwHistory'"), R.id.lvw_history, "field 'lvwHistory'");
    target.txtNull = finder.castView(finder.findRequiredView(source, R.id.txt_null, "field 'txtNull'"), R.id.txt_null, "field 'txtNull'");
  }

  /**
   * This must clear every field that bind sets, or a view stays referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.imgbtnGoback = null;
    target.txtTitle = null;
    target.btnTitleRight = null;
    target.imgvTitleRight = null;
    target.tvRegister = null;
    target.line = null;
    target.rlTopBg = null;
    target.lvwHistory = null;
    target.txtNull = null;
  }
}
