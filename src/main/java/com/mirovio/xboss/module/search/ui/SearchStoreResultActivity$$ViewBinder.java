/*
 * Binds the store search result screen's views to fields of a SearchStoreResultActivity and routes
 * three of them to its click methods. bind finds each of nine views by resource id through the
 * ButterKnife Finder, casts it to the field's type and stores it on the target. unbind clears the
 * same nine fields. The fields stay null until bind has run, so the activity must not touch them
 * before then.
 */
package com.mirovio.xboss.module.search.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;

public class SearchStoreResultActivity$$ViewBinder<T extends SearchStoreResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, and the description string names
    // the field and method so the error says which binding failed.
    view = finder.findRequiredView(source, R.id.imgbtn_goback, "field 'imgbtnGoback' and method 'goBack'");
    target.imgbtnGoback = finder.castView(view, R.id.imgbtn_goback, "field 'imgbtnGoback'");
    // The debouncing listener guards against a rapid double tap calling goBack twice in one burst
    // of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.bg_filter, "field 'bgFilter'");
    target.bgFilter = finder.castView(view, R.id.bg_filter, "field 'bgFilter'");
    view = finder.findRequiredView(source, R.id.btn_search_title, "field 'btnSearchTitle' and method 'searchTitle'");
    target.btnSearchTitle = finder.castView(view, R.id.btn_search_title, "field 'btnSearchTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchTitle();
      }
    });
    view = finder.findRequiredView(source, R.id.edt_goods_search_content, "field 'edtGoodsSearchContent' and method 'edtGoodsSearchContent'");
    target.edtGoodsSearchContent = finder.castView(view, R.id.edt_goods_search_content, "field 'edtGoodsSearchContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.edtGoodsSearchContent();
      }
    });
    // From here on the views only get fields; none of the remaining five has a click listener.
    view = finder.findRequiredView(source, R.id.lv_search_result, "field 'lvSearchResult'");
    target.lvSearchResult = finder.castView(view, R.id.lv_search_result, "field 'lvSearchResult'");
    view = finder.findRequiredView(source, R.id.ln_list, "field 'lnList'");
    target.lnList = finder.castView(view, R.id.ln_list, "field 'lnList'");
    view = finder.findRequiredView(source, R.id.iv_item_image, "field 'ivItemImage'");
    target.ivItemImage = finder.castView(view, R.id.iv_item_image, "field 'ivItemImage'");
    view = finder.findRequiredView(source, R.id.tv_item_msg, "field 'tvItemMsg'");
    target.tvItemMsg = finder.castView(view, R.id.tv_item_msg, "field 'tvItemMsg'");
    view = finder.findRequiredView(source, R.id.ln_no_record_store, "field 'lnNoRecordStore'");
    target.lnNoRecordStore = finder.castView(view, R.id.ln_no_record_store, "field 'lnNoRecordStore'");
  }

  /**
   * Only the fields are cleared; the listeners set in bind are still attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.imgbtnGoback = null;
    target.bgFilter = null;
    target.btnSearchTitle = null;
    target.edtGoodsSearchContent = null;
    target.lvSearchResult = null;
    target.lnList = null;
    target.ivItemImage = null;
    target.tvItemMsg = null;
    target.lnNoRecordStore = null;
  }
}
