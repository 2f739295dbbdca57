/*
 * Wires FilterProductActivity's annotated fields to the views of its layout, and removes them
 * again. bind finds each required id in source, casts the view to the declared field type and
 * assigns it. Three views also get click handlers: the back button calls goBack, the right title
 * button calls goFilter, and the selected-item text calls selectBrand. unbind sets the same
 * seventeen fields back to null.
 */
package com.mirovio.xboss.module.product.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;

public class FilterProductActivity$$ViewBinder<T extends com.mirovio.xboss.module.product.ui.FilterProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // For an id that has both a field and a click method, the found view is kept in view so the
    // same instance is cast into the field and given the listener. The description string names
    // both, so a missing id reports which field and method needed it.
    view = finder.findRequiredView(source, R.id.imgbtn_goback, "field 'imgbtnGoback' and method 'goBack'");
    target.imgbtnGoback = finder.castView(view, R.id.imgbtn_goback, "field 'imgbtnGoback'");
    // Debouncing merges a fast double tap into one goBack call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });
    target.txtTitle = finder.castView(finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight' and method 'goFilter'");
    target.btnTitleRight = finder.castView(view, R.id.btn_title_right, "field 'btnTitleRight'");
    // Likewise, a burst of taps produces one goFilter, so the result is set and the activity
    // finished once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goFilter();
      }
    });
    target.imgvTitleRight = finder.castView(finder.findRequiredView(source, R.id.imgv_title_right, "field 'imgvTitleRight'"), R.id.imgv_title_right, "field 'imgvTitleRight'");
    target.tvRegister = finder.castView(finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'"), R.id.tv_register, "field 'tvRegister'");
    // line is declared as a plain View, so no cast is applied.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.rlTopBg = finder.castView(finder.findRequiredView(source, R.id.rl_top_bg, "field 'rlTopBg'"), R.id.rl_top_bg, "field 'rlTopBg'");
    target.txtName = finder.castView(finder.findRequiredView(source, R.id.txt_name, "field 'txtName'"), R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txt_select_brand, "field 'txtSelectBrand' and method 'selectBrand'");
    target.txtSelectBrand = finder.castView(view, R.id.txt_select_brand, "field 'txtSelectBrand'");
    // Taps on the selected-item text go to selectBrand, which toggles whether the choice list is
    // shown.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectBrand();
      }
    });
    target.llytBrand = finder.castView(finder.findRequiredView(source, R.id.llyt_brand, "field 'llytBrand'"), R.id.llyt_brand, "field 'llytBrand'");
    target.lvwBrand = finder.castView(finder.findRequiredView(source, R.id.lvw_brand, "field 'lvwBrand'"), R.id.lvw_brand, "field 'lvwBrand'");
    target.lvwShopcate = finder.castView(finder.findRequiredView(source, R.id.lvw_shopcate, "field 'lvwShopcate'"), R.id.lvw_shopcate, "field 'lvwShopcate'");
    target.llytListview = finder.castView(finder.findRequiredView(source, R.id.llyt_listview, "field 'llytListview'"), R.id.llyt_listview, "field 'llytListview'");
    target.extMinPrice = finder.castView(finder.findRequiredView(source, R.id.ext_minPrice, "field 'extMinPrice'"), R.id.ext_minPrice, "field 'extMinPrice'");
    target.extMaxPrice = finder.castView(finder.findRequiredView(source, R.id.ext_maxPrice, "field 'extMaxPrice'"), R.id.ext_maxPrice, "field 'extMaxPrice'");
    target.llytInput = finder.castView(finder.findRequiredView(source, R.id.llyt_input, "field 'llytInput'"), R.id.llyt_input, "field 'llytInput'");
    target.chkDiscount = finder.castView(finder.findRequiredView(source, R.id.chk_discount, "field 'chkDiscount'"), R.id.chk_discount, "field 'chkDiscount'");
  }

  /**
   * Only the field references are cleared here; the click listeners attached in bind remain on the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.imgbtnGoback = null;
    target.txtTitle = null;
    target.btnTitleRight = null;
    target.imgvTitleRight = null;
    target.tvRegister = null;
    target.line = null;
    target.rlTopBg = null;
    target.txtName = null;
    target.txtSelectBrand = null;
    target.llytBrand = null;
    target.lvwBrand = null;
    target.lvwShopcate = null;
    target.llytListview = null;
    target.extMinPrice = null;
    target.extMaxPrice = null;
    target.llytInput = null;
    target.chkDiscount = null;
  }
}
