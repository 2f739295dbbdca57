/*
 * Connects SgintHomeActivity to its layout with ButterKnife. bind looks up each view by resource
 * id in the source and stores it in the matching field of the target. It also attaches click
 * listeners to three of those views. unbind clears the same sixteen fields. bind must run after
 * the layout is in place and before any of these fields is read.
 */
package com.mirovio.xboss.module.international.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;

public class SgintHomeActivity$$ViewBinder<T extends com.mirovio.xboss.module.international.ui.SgintHomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with an error if the id is missing. The quoted description names
   * the field, and any method bound to that view, so the error points at them. One local variable
   * is reused for every lookup in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgbtn_goback, "field 'imgbtnGoback' and method 'goBack'");
    // castView checks the found view against the field's declared type. The same description is
    // passed so that a type mismatch also names the field.
    target.imgbtnGoback = finder.castView(view, R.id.imgbtn_goback, "field 'imgbtnGoback'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.goBack();
        }
      });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
    target.btnTitleRight = finder.castView(view, R.id.btn_title_right, "field 'btnTitleRight'");
    // This view both fills imgvTitleRight and sends its clicks to go2BuyCar, which chooses between
    // the cart and the login screen.
    view = finder.findRequiredView(source, R.id.imgv_title_right, "field 'imgvTitleRight' and method 'go2BuyCar'");
    target.imgvTitleRight = finder.castView(view, R.id.imgv_title_right, "field 'imgvTitleRight'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.go2BuyCar();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // The field is declared as a plain View, so the found view is assigned without castView.
    target.line = view;
    view = finder.findRequiredView(source, R.id.rl_top_bg, "field 'rlTopBg'");
    target.rlTopBg = finder.castView(view, R.id.rl_top_bg, "field 'rlTopBg'");
    view = finder.findRequiredView(source, R.id.gallery, "field 'gallery'");
    target.gallery = finder.castView(view, R.id.gallery, "field 'gallery'");
    view = finder.findRequiredView(source, R.id.llyt_guide, "field 'llytGuide'");
    target.llytGuide = finder.castView(view, R.id.llyt_guide, "field 'llytGuide'");
    view = finder.findRequiredView(source, R.id.flyt_gallery, "field 'flytGallery'");
    target.flytGallery = finder.castView(view, R.id.flyt_gallery, "field 'flytGallery'");
    view = finder.findRequiredView(source, R.id.llyt_categorys, "field 'llytCategorys'");
    target.llytCategorys = finder.castView(view, R.id.llyt_categorys, "field 'llytCategorys'");
    view = finder.findRequiredView(source, R.id.flyt_sticky, "field 'flytSticky'");
    target.flytSticky = finder.castView(view, R.id.flyt_sticky, "field 'flytSticky'");
    view = finder.findRequiredView(source, R.id.txt_null, "field 'txtNull'");
    target.txtNull = finder.castView(view, R.id.txt_null, "field 'txtNull'");
    view = finder.findRequiredView(source, R.id.lvw_products, "field 'lvwProducts'");
    target.lvwProducts = finder.castView(view, R.id.lvw_products, "field 'lvwProducts'");
    view = finder.findRequiredView(source, R.id.sclv_sgint_home, "field 'sclvSgintHome'");
    target.sclvSgintHome = finder.castView(view, R.id.sclv_sgint_home, "field 'sclvSgintHome'");
    // The floating home button is bound last, and its clicks go to go2Home.
    view = finder.findRequiredView(source, R.id.imgv_suspendHome, "field 'imgvSuspendHome' and method 'go2Home'");
    target.imgvSuspendHome = finder.castView(view, R.id.imgv_suspendHome, "field 'imgvSuspendHome'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.go2Home();
        }
      });
  }

  /**
   * Only the field references are cleared here. The click listeners stay on the views, so a click
   * after unbind still reaches the target's methods.
   */
  @Override public void unbind(T target) {
    target.imgbtnGoback = null;
    target.txtTitle = null;
    target.btnTitleRight = null;
    target.imgvTitleRight = null;
    target.tvRegister = null;
    target.line = null;
    target.rlTopBg = null;
    target.gallery = null;
    target.llytGuide = null;
    target.flytGallery = null;
    target.llytCategorys = null;
    target.flytSticky = null;
    target.txtNull = null;
    target.lvwProducts = null;
    target.sclvSgintHome = null;
    target.imgvSuspendHome = null;
  }
}
