/*
 * Connects ShopsFragementActivity's annotated fields to views in its layout and wires four click
 * handlers back into the activity. bind looks up each id in the source, casts the view to the
 * field's type and stores it. Each view that has a click method also gets a debouncing listener
 * that calls that method. unbind only nulls the fields and leaves the listeners on the views. bind
 * must run after the layout is inflated, because every lookup is required.
 */
package com.mirovio.xboss.module.shop.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;

public class ShopsFragementActivity$$ViewBinder<T extends com.mirovio.xboss.module.shop.ui.ShopsFragementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup that also needs a listener, so the listener goes on the
    // same view the field was given.
    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in that error message.
    view = finder.findRequiredView(source, R.id.imgbtn_goback, "field 'imgbtnGoback' and method 'go2Back'");
    target.imgbtnGoback = finder.castView(view, R.id.imgbtn_goback, "field 'imgbtnGoback'");
    // The debouncing listener drops a repeat click that arrives before the previous click has been
    // released, so a double tap does not run go2Back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.go2Back();
      }
    });
    target.txtTitle = finder.castView(finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'");
    target.btnTitleRight = finder.castView(finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'"), R.id.btn_title_right, "field 'btnTitleRight'");
    view = finder.findRequiredView(source, R.id.imgv_title_right, "field 'imgvTitleRight' and method 'clickTitleRight'");
    target.imgvTitleRight = finder.castView(view, R.id.imgv_title_right, "field 'imgvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickTitleRight(view);
      }
    });
    target.tvRegister = finder.castView(finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'"), R.id.tv_register, "field 'tvRegister'");
    // line is declared as a plain View, so it is stored without a cast.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.rlTopBg = finder.castView(finder.findRequiredView(source, R.id.rl_top_bg, "field 'rlTopBg'"), R.id.rl_top_bg, "field 'rlTopBg'");
    // Both tab buttons share clickTab, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_week, "field 'btnWeek' and method 'clickTab'");
    target.btnWeek = finder.castView(view, R.id.btn_week, "field 'btnWeek'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickTab(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'clickTab'");
    target.btnAll = finder.castView(view, R.id.btn_all, "field 'btnAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickTab(view);
      }
    });
    target.llytTabhost = finder.castView(finder.findRequiredView(source, R.id.llyt_tabhost, "field 'llytTabhost'"), R.id.llyt_tabhost, "field 'llytTabhost'");
    target.content = finder.castView(finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.imgv_suspendHome, "field 'imgvSuspendHome' and method 'go2Home'");
    target.imgvSuspendHome = finder.castView(view, R.id.imgv_suspendHome, "field 'imgvSuspendHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.go2Home();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the views be released with the activity, but the listeners set in
    // bind stay on the views.
    target.imgbtnGoback = null;
    target.txtTitle = null;
    target.btnTitleRight = null;
    target.imgvTitleRight = null;
    target.tvRegister = null;
    target.line = null;
    target.rlTopBg = null;
    target.btnWeek = null;
    target.btnAll = null;
    target.llytTabhost = null;
    target.content = null;
    target.imgvSuspendHome = null;
  }
}
