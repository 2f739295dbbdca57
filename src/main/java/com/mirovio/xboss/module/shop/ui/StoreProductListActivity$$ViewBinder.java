/*
 * Connects a StoreProductListActivity to its layout. bind looks up each view by id in source,
 * casts it to the type of the matching target field, and stores it there. Four of those views also
 * get a debounced click listener that calls a target method: go back, add a product, toggle
 * selection, or delete. unbind sets the same fifteen fields back to null, so after it runs the
 * target's view fields are empty until bind is called again.
 */
package com.mirovio.xboss.module.shop.ui;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;

public class StoreProductListActivity$$ViewBinder<T extends StoreProductListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * When an id is missing from source, findRequiredView fails with an error naming the quoted
   * field and method. Every view listed here must therefore exist in the layout; the strings are
   * only for that message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // view is reused for each lookup that needs a listener. The cast and setOnClickListener must
    // both run before view is reassigned by the next lookup.
    view = finder.findRequiredView(source, R.id.imgbtn_goback, "field 'imgbtnGoback' and method 'go2Back'");
    target.imgbtnGoback = finder.castView(view, R.id.imgbtn_goback, "field 'imgbtnGoback'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls go2Back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2Back();
      }
    });
    target.txtTitle = finder.castView(finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight' and method 'go2AddProduct'");
    target.btnTitleRight = finder.castView(view, R.id.btn_title_right, "field 'btnTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2AddProduct();
      }
    });
    target.imgvTitleRight = finder.castView(finder.findRequiredView(source, R.id.imgv_title_right, "field 'imgvTitleRight'"), R.id.imgv_title_right, "field 'imgvTitleRight'");
    target.tvRegister = finder.castView(finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'"), R.id.tv_register, "field 'tvRegister'");
    // line is stored as a plain View, so it needs no castView step.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.rlTopBg = finder.castView(finder.findRequiredView(source, R.id.rl_top_bg, "field 'rlTopBg'"), R.id.rl_top_bg, "field 'rlTopBg'");
    view = finder.findRequiredView(source, R.id.imgv_image, "field 'imgvImage' and method 'clickChoose'");
    target.imgvImage = finder.castView(view, R.id.imgv_image, "field 'imgvImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChoose();
      }
    });
    // The button stored as btnConfirm triggers clickDelete when clicked.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'clickDelete'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelete();
      }
    });
    target.rlytBottom = finder.castView(finder.findRequiredView(source, R.id.rlyt_bottom, "field 'rlytBottom'"), R.id.rlyt_bottom, "field 'rlytBottom'");
    target.gridView = finder.castView(finder.findRequiredView(source, R.id.gv_data, "field 'gridView'"), R.id.gv_data, "field 'gridView'");
    target.pullToRefreshProgress = finder.castView(finder.findRequiredView(source, R.id.pull_to_refresh_progress, "field 'pullToRefreshProgress'"), R.id.pull_to_refresh_progress, "field 'pullToRefreshProgress'");
    target.loadMore = finder.castView(finder.findRequiredView(source, R.id.load_more, "field 'loadMore'"), R.id.load_more, "field 'loadMore'");
    target.txtNull = finder.castView(finder.findRequiredView(source, R.id.txt_null, "field 'txtNull'"), R.id.txt_null, "field 'txtNull'");
    target.llytGridviewFooter = finder.castView(finder.findRequiredView(source, R.id.llyt_gridview_footer, "field 'llytGridviewFooter'"), R.id.llyt_gridview_footer, "field 'llytGridviewFooter'");
  }

  /**
   * Only the field references are cleared; the listeners attached in bind stay set on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.imgbtnGoback = null;
    target.txtTitle = null;
    target.btnTitleRight = null;
    target.imgvTitleRight = null;
    target.tvRegister = null;
    target.line = null;
    target.rlTopBg = null;
    target.imgvImage = null;
    target.btnConfirm = null;
    target.rlytBottom = null;
    target.gridView = null;
    target.pullToRefreshProgress = null;
    target.loadMore = null;
    target.txtNull = null;
    target.llytGridviewFooter = null;
  }
}
