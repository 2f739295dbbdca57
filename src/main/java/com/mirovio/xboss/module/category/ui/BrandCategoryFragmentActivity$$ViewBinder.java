/*
 * Links the activity's fields to views found by id in the source and attaches click handlers: the
 * back button calls go2Back, and both tab buttons call clickTab with the view that was clicked.
 * findRequiredView fails when an id is not in the layout, and its description string names the
 * field and method involved. unbind sets every bound field back to null so the activity no longer
 * holds the views.
 */
package com.mirovio.xboss.module.category.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;

public class BrandCategoryFragmentActivity$$ViewBinder<T extends BrandCategoryFragmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgbtn_goback, "field 'imgbtnGoback' and method 'go2Back'");
    target.imgbtnGoback = finder.castView(view, R.id.imgbtn_goback, "field 'imgbtnGoback'");
    // DebouncingOnClickListener drops quick repeat taps, so go2Back does not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.go2Back();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_category, "field 'btnCategory' and method 'clickTab'");
    target.btnCategory = finder.castView(view, R.id.btn_category, "field 'btnCategory'");
    // Both tab buttons share clickTab, which tells them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickTab(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_brand, "field 'btnBrand' and method 'clickTab'");
    target.btnBrand = finder.castView(view, R.id.btn_brand, "field 'btnBrand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickTab(view);
      }
    });
    // These five views only get a field, with no click handler attached.
    target.llytBtn = finder.castView(finder.findRequiredView(source, R.id.llyt_btn, "field 'llytBtn'"), R.id.llyt_btn, "field 'llytBtn'");
    target.txtTitle = finder.castView(finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'");
    target.btnTitleRight = finder.castView(finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'"), R.id.btn_title_right, "field 'btnTitleRight'");
    target.imgvTitleRight = finder.castView(finder.findRequiredView(source, R.id.imgv_title_right, "field 'imgvTitleRight'"), R.id.imgv_title_right, "field 'imgvTitleRight'");
    target.content = finder.castView(finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.imgbtnGoback = null;
    target.btnCategory = null;
    target.btnBrand = null;
    target.llytBtn = null;
    target.txtTitle = null;
    target.btnTitleRight = null;
    target.imgvTitleRight = null;
    target.content = null;
  }
}
