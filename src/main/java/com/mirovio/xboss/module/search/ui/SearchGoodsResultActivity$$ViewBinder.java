/*
 * Looks up each view of the search result screen, stores it in the matching field of the target
 * activity, and wires the click handlers for the back button, the filter button and the search
 * text box. bind needs the target's layout to exist already, because findRequiredView throws when
 * an id is absent, using the given description in its message. unbind clears the same fields
 * again. The click listeners extend DebouncingOnClickListener, so quick repeated taps lead to a
 * single handler call.
 */
package com.mirovio.xboss.module.search.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.mirovio.xboss.R;

public class SearchGoodsResultActivity$$ViewBinder<T extends com.mirovio.xboss.module.search.ui.SearchGoodsResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are bound in a fixed sequence, and the local view variable is reused for each one;
   * castView converts the found view to the field's declared type, and the description string
   * names the field in the error that appears if the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back button, the filter button and the search text box are the only views here that get
    // both a field and a click listener, and each listener forwards to a no-argument method on the
    // target.
    view = finder.findRequiredView(source, R.id.imgbtn_goback, "field 'imgbtnGoback' and method 'goBack'");
    target.imgbtnGoback = finder.castView(view, R.id.imgbtn_goback, "field 'imgbtnGoback'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.goBack();
        }
      });
    view = finder.findRequiredView(source, R.id.bg_filter, "field 'bgFilter' and method 'filter'");
    target.bgFilter = finder.castView(view, R.id.bg_filter, "field 'bgFilter'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.filter();
        }
      });
    // The title button is only stored in a field; no listener is attached here, so any click
    // handling for it is set elsewhere.
    view = finder.findRequiredView(source, R.id.btn_search_title, "field 'btnSearchTitle'");
    target.btnSearchTitle = finder.castView(view, R.id.btn_search_title, "field 'btnSearchTitle'");
    view = finder.findRequiredView(source, R.id.edt_goods_search_content, "field 'edtGoodsSearchContent' and method 'edtSearchContent'");
    target.edtGoodsSearchContent = finder.castView(view, R.id.edt_goods_search_content, "field 'edtGoodsSearchContent'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.edtSearchContent();
        }
      });
    view = finder.findRequiredView(source, R.id.txt_link, "field 'txtLink'");
    target.txtLink = finder.castView(view, R.id.txt_link, "field 'txtLink'");
    view = finder.findRequiredView(source, R.id.llyt_link, "field 'llytLink'");
    target.llytLink = finder.castView(view, R.id.llyt_link, "field 'llytLink'");
    view = finder.findRequiredView(source, R.id.txt_zongh, "field 'txtZongh'");
    target.txtZongh = finder.castView(view, R.id.txt_zongh, "field 'txtZongh'");
    view = finder.findRequiredView(source, R.id.llyt_zongh, "field 'llytZongh'");
    target.llytZongh = finder.castView(view, R.id.llyt_zongh, "field 'llytZongh'");
    view = finder.findRequiredView(source, R.id.txt_time, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txt_time, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.llyt_time, "field 'llytTime'");
    target.llytTime = finder.castView(view, R.id.llyt_time, "field 'llytTime'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.llyt_price, "field 'llytPrice'");
    target.llytPrice = finder.castView(view, R.id.llyt_price, "field 'llytPrice'");
    view = finder.findRequiredView(source, R.id.txt_sales, "field 'txtSales'");
    target.txtSales = finder.castView(view, R.id.txt_sales, "field 'txtSales'");
    // The sort line field has the plain View type, so the found view is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.view_sort_line, "field 'viewSortLine'");
    target.viewSortLine = view;
    view = finder.findRequiredView(source, R.id.btn_change, "field 'btnChange'");
    target.btnChange = finder.castView(view, R.id.btn_change, "field 'btnChange'");
    view = finder.findRequiredView(source, R.id.llyt_sort, "field 'llytSort'");
    target.llytSort = finder.castView(view, R.id.llyt_sort, "field 'llytSort'");
    view = finder.findRequiredView(source, R.id.sort, "field 'sort'");
    target.sort = finder.castView(view, R.id.sort, "field 'sort'");
    view = finder.findRequiredView(source, R.id.pull_refresh_gridview, "field 'pullRefreshGridview'");
    target.pullRefreshGridview = finder.castView(view, R.id.pull_refresh_gridview, "field 'pullRefreshGridview'");
    view = finder.findRequiredView(source, R.id.txt_null, "field 'txtNull'");
    target.txtNull = finder.castView(view, R.id.txt_null, "field 'txtNull'");
  }

  /**
   * All 19 bound fields are set back to null so the target stops referencing its views; the click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.imgbtnGoback = null;
    target.bgFilter = null;
    target.btnSearchTitle = null;
    target.edtGoodsSearchContent = null;
    target.txtLink = null;
    target.llytLink = null;
    target.txtZongh = null;
    target.llytZongh = null;
    target.txtTime = null;
    target.llytTime = null;
    target.txtPrice = null;
    target.llytPrice = null;
    target.txtSales = null;
    target.viewSortLine = null;
    target.btnChange = null;
    target.llytSort = null;
    target.sort = null;
    target.pullRefreshGridview = null;
    target.txtNull = null;
  }
}
