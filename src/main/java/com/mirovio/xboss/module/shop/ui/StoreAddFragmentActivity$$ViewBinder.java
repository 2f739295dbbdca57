/*
 * Connects StoreAddFragmentActivity's annotated fields to views in its layout and wires six click
 * handlers. bind looks up each id in the source, casts the view to the field's type and stores it.
 * The back button calls go2Back, the title-bar button calls go2Cancel, and the four tab layouts
 * all call selectAddTab through debouncing listeners. unbind only nulls the fields. Every lookup
 * is required, so bind must run after the layout is inflated.
 */
package com.mirovio.xboss.module.shop.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;

public class StoreAddFragmentActivity$$ViewBinder<T extends com.mirovio.xboss.module.shop.ui.StoreAddFragmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused so that each listener is attached to the same view whose field was
    // just set.
    view = finder.findRequiredView(source, R.id.imgbtn_goback, "field 'imgbtnGoback' and method 'go2Back'");
    target.imgbtnGoback = finder.castView(view, R.id.imgbtn_goback, "field 'imgbtnGoback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.go2Back();
      }
    });
    target.txtTitle = finder.castView(finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'");
    // On this screen the right title button is the clickable one, and it leads to the cancel
    // dialog.
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight' and method 'go2Cancel'");
    target.btnTitleRight = finder.castView(view, R.id.btn_title_right, "field 'btnTitleRight'");
    // Debouncing ignores a second click that arrives before the first has been released, so the
    // dialog is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.go2Cancel();
      }
    });
    // The title image only gets a field here; no listener is set on it.
    target.imgvTitleRight = finder.castView(finder.findRequiredView(source, R.id.imgv_title_right, "field 'imgvTitleRight'"), R.id.imgv_title_right, "field 'imgvTitleRight'");
    target.tvRegister = finder.castView(finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'"), R.id.tv_register, "field 'tvRegister'");
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.rlTopBg = finder.castView(finder.findRequiredView(source, R.id.rl_top_bg, "field 'rlTopBg'"), R.id.rl_top_bg, "field 'rlTopBg'");
    // Each tab's text view is bound only so its color can change; the click listener goes on the
    // matching rl_ layout instead.
    target.txtAll = finder.castView(finder.findRequiredView(source, R.id.txt_all, "field 'txtAll'"), R.id.txt_all, "field 'txtAll'");
    // All four tab layouts route to selectAddTab, which tells them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.rl_all, "field 'rlAll' and method 'selectAddTab'");
    target.rlAll = finder.castView(view, R.id.rl_all, "field 'rlAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectAddTab(view);
      }
    });
    target.txtFav = finder.castView(finder.findRequiredView(source, R.id.txt_fav, "field 'txtFav'"), R.id.txt_fav, "field 'txtFav'");
    view = finder.findRequiredView(source, R.id.rl_fav, "field 'rlFav' and method 'selectAddTab'");
    target.rlFav = finder.castView(view, R.id.rl_fav, "field 'rlFav'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectAddTab(view);
      }
    });
    target.txtAddcar = finder.castView(finder.findRequiredView(source, R.id.txt_addcar, "field 'txtAddcar'"), R.id.txt_addcar, "field 'txtAddcar'");
    view = finder.findRequiredView(source, R.id.rl_addcar, "field 'rlAddcar' and method 'selectAddTab'");
    target.rlAddcar = finder.castView(view, R.id.rl_addcar, "field 'rlAddcar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectAddTab(view);
      }
    });
    target.txtBuycar = finder.castView(finder.findRequiredView(source, R.id.txt_buycar, "field 'txtBuycar'"), R.id.txt_buycar, "field 'txtBuycar'");
    view = finder.findRequiredView(source, R.id.rl_buycar, "field 'rlBuycar' and method 'selectAddTab'");
    target.rlBuycar = finder.castView(view, R.id.rl_buycar, "field 'rlBuycar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectAddTab(view);
      }
    });
    // Filter container and content frame are stored as fields only, with no handlers.
    target.lnFiter = finder.castView(finder.findRequiredView(source, R.id.ln_fiter, "field 'lnFiter'"), R.id.ln_fiter, "field 'lnFiter'");
    target.content = finder.castView(finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field set in bind, so the views can be released; the listeners stay attached to
    // the views.
    target.imgbtnGoback = null;
    target.txtTitle = null;
    target.btnTitleRight = null;
    target.imgvTitleRight = null;
    target.tvRegister = null;
    target.line = null;
    target.rlTopBg = null;
    target.txtAll = null;
    target.rlAll = null;
    target.txtFav = null;
    target.rlFav = null;
    target.txtAddcar = null;
    target.rlAddcar = null;
    target.txtBuycar = null;
    target.rlBuycar = null;
    target.lnFiter = null;
    target.content = null;
  }
}
