/*
 * Connects the category screen's layout to its activity. bind looks up twelve views by id in the
 * source, casts each one to its field's type and stores it on the target. It also attaches click
 * handlers to three of those views, which call the target's go2Back, go2BuyCar and go2search.
 * unbind clears the same twelve fields. bind must run after the layout exists on the source, since
 * every lookup is required.
 */
package com.mirovio.xboss.module.category.ui;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;

public class HomeCategoryActivity$$ViewBinder<T extends com.mirovio.xboss.module.category.ui.HomeCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and after each cast it still refers to the view just
    // found, so a listener set right after attaches to that view.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // removing any of these ids from the layout breaks binding here instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.imgbtn_goback, "field 'imgbtnGoback' and method 'go2Back'");
    target.imgbtnGoback = finder.castView(view, R.id.imgbtn_goback, "field 'imgbtnGoback'");
    // DebouncingOnClickListener ignores clicks that follow too closely on one already handled, so
    // a fast double tap on back runs go2Back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.go2Back();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_category, "field 'btnCategory'");
    target.btnCategory = finder.castView(view, R.id.btn_category, "field 'btnCategory'");
    view = finder.findRequiredView(source, R.id.btn_brand, "field 'btnBrand'");
    target.btnBrand = finder.castView(view, R.id.btn_brand, "field 'btnBrand'");
    view = finder.findRequiredView(source, R.id.llyt_btn, "field 'llytBtn'");
    target.llytBtn = finder.castView(view, R.id.llyt_btn, "field 'llytBtn'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
    target.btnTitleRight = finder.castView(view, R.id.btn_title_right, "field 'btnTitleRight'");
    view = finder.findRequiredView(source, R.id.imgv_title_right, "field 'imgvTitleRight' and method 'go2BuyCar'");
    target.imgvTitleRight = finder.castView(view, R.id.imgv_title_right, "field 'imgvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.go2BuyCar();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_category_search, "field 'txtCategorySearch' and method 'go2search'");
    target.txtCategorySearch = finder.castView(view, R.id.txt_category_search, "field 'txtCategorySearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.go2search();
      }
    });
    view = finder.findRequiredView(source, R.id.rlyt_search, "field 'rlytSearch'");
    target.rlytSearch = finder.castView(view, R.id.rlyt_search, "field 'rlytSearch'");
    view = finder.findRequiredView(source, R.id.lvw_two_category, "field 'lvw_two_category'");
    target.lvw_two_category = finder.castView(view, R.id.lvw_two_category, "field 'lvw_two_category'");
    view = finder.findRequiredView(source, R.id.gvw_three_category, "field 'gvThreeCategory'");
    target.gvThreeCategory = finder.castView(view, R.id.gvw_three_category, "field 'gvThreeCategory'");
    view = finder.findRequiredView(source, R.id.search_category, "field 'searchCategory'");
    target.searchCategory = finder.castView(view, R.id.search_category, "field 'searchCategory'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind remain attached to
    // the views themselves.
    target.imgbtnGoback = null;
    target.btnCategory = null;
    target.btnBrand = null;
    target.llytBtn = null;
    target.txtTitle = null;
    target.btnTitleRight = null;
    target.imgvTitleRight = null;
    target.txtCategorySearch = null;
    target.rlytSearch = null;
    target.lvw_two_category = null;
    target.gvThreeCategory = null;
    target.searchCategory = null;
  }
}
