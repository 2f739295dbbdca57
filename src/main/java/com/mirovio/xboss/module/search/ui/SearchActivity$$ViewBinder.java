/*
 * Wires the search screen's views into a SearchActivity instance and hooks two of its buttons to
 * its handler methods. bind looks up seven required views by id in the given source, casts each
 * one and stores it in the matching field of the target. The cancel button and the clear-content
 * button get click listeners that call searchCancel and contentClear. unbind nulls the same seven
 * fields so the target stops holding the views, and should pair with an earlier bind.
 */
package com.mirovio.xboss.module.search.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;

public class SearchActivity$$ViewBinder<T extends com.mirovio.xboss.module.search.ui.SearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call passes a description naming the field and, for the two clickable
   * views, the method, so a missing id produces an error that points at the right member. The
   * fields must be non-private for these assignments to compile.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_search_cancel, "field 'btn_search_cancel' and method 'searchCancel'");
    target.btn_search_cancel = finder.castView(view, R.id.btn_search_cancel, "field 'btn_search_cancel'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // cancel or search runs searchCancel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.searchCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_search_title, "field 'btnSearchTitle'");
    target.btnSearchTitle = finder.castView(view, R.id.btn_search_title, "field 'btnSearchTitle'");
    view = finder.findRequiredView(source, R.id.btn_content_clear, "field 'btnContentClear' and method 'contentClear'");
    target.btnContentClear = finder.castView(view, R.id.btn_content_clear, "field 'btnContentClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.contentClear();
      }
    });
    view = finder.findRequiredView(source, R.id.edt_search_content, "field 'edtSearchContent'");
    target.edtSearchContent = finder.castView(view, R.id.edt_search_content, "field 'edtSearchContent'");
    view = finder.findRequiredView(source, R.id.ryt_title, "field 'rytTitle'");
    target.rytTitle = finder.castView(view, R.id.ryt_title, "field 'rytTitle'");
    view = finder.findRequiredView(source, R.id.lv_search_result, "field 'lvSearchResult'");
    target.lvSearchResult = finder.castView(view, R.id.lv_search_result, "field 'lvSearchResult'");
    view = finder.findRequiredView(source, R.id.txt_msg_no_result, "field 'txtMsgNoResult'");
    target.txtMsgNoResult = finder.castView(view, R.id.txt_msg_no_result, "field 'txtMsgNoResult'");
  }

  /**
   * Clears exactly the fields that bind assigned; the click listeners stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.btn_search_cancel = null;
    target.btnSearchTitle = null;
    target.btnContentClear = null;
    target.edtSearchContent = null;
    target.rytTitle = null;
    target.lvSearchResult = null;
    target.txtMsgNoResult = null;
  }
}
