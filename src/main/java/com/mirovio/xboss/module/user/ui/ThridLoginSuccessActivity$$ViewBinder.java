/*
 * Connects the login-success screen's view fields to views found in the given source, and sends
 * three button clicks to its methods. bind looks up each required view by id and casts it into the
 * matching target field. For the back button and the two bind buttons, it also installs a
 * debouncing click listener that calls goBack, bindNewAccount or bindOldAccount. unbind later
 * nulls the same eight fields, so bind must run before any of them are read.
 */
package com.mirovio.xboss.module.user.ui;

import android.view.View;

import com.mirovio.xboss.R;

public class ThridLoginSuccessActivity$$ViewBinder<T extends com.mirovio.xboss.module.user.ui.ThridLoginSuccessActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener must be attached right after
    // its own lookup and before view is reassigned.
    View view;
    // findRequiredView fails if the id is absent from the source, and this string names the field
    // and method in that failure message.
    view = finder.findRequiredView(source, R.id.imgbtn_goback, "field 'imgbtnGoback' and method 'goBack'");
    target.imgbtnGoback = finder.castView(view, R.id.imgbtn_goback, "field 'imgbtnGoback'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.goBack();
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
    view = finder.findRequiredView(source, R.id.tv_bind_tip, "field 'tvBindTip'");
    target.tvBindTip = finder.castView(view, R.id.tv_bind_tip, "field 'tvBindTip'");
    view = finder.findRequiredView(source, R.id.btn_bind_new, "field 'btnBindNew' and method 'bindNewAccount'");
    target.btnBindNew = finder.castView(view, R.id.btn_bind_new, "field 'btnBindNew'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.bindNewAccount();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_bind_old, "field 'btnBindOld' and method 'bindOldAccount'");
    target.btnBindOld = finder.castView(view, R.id.btn_bind_old, "field 'btnBindOld'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.bindOldAccount();
        }
      });
  }

  /**
   * Clears exactly the eight fields that bind set. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.imgbtnGoback = null;
    target.txtTitle = null;
    target.btnTitleRight = null;
    target.imgvTitleRight = null;
    target.tvRegister = null;
    target.tvBindTip = null;
    target.btnBindNew = null;
    target.btnBindOld = null;
  }
}
