/*
 * Binds the product list screen's views to the activity's fields and click handlers, as generated
 * ButterKnife binding code. bind looks up each view by id in the given source, casts it to the
 * field's type and stores it on the target. Four of the views also get a click listener that calls
 * a handler method on the target. unbind clears the same eleven fields, so the fields are usable
 * only between the two calls.
 */
package com.mirovio.xboss.module.product.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;
import com.mirovio.xboss.widget.PageGridView;

public class XBossProductListActivity$$ViewBinder<T extends XBossProductListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when no view has the id, so a layout missing
    // any of these ids makes bind throw instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.imgbtn_goback, "field 'imgbtnGoback' and method 'go2Back'");
    target.imgbtnGoback = finder.castView(view, R.id.imgbtn_goback, "field 'imgbtnGoback'");
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap runs go2Back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.go2Back();
      }
    });
    // Fields without a handler are found and cast in one expression, and castView fails if the
    // view is not of the field's type.
    target.txtTitle = finder.castView(finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight' and method 'go2Right'");
    target.btnTitleRight = finder.castView(view, R.id.btn_title_right, "field 'btnTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.go2Right();
      }
    });
    target.imgvTitleRight = finder.castView(finder.findRequiredView(source, R.id.imgv_title_right, "field 'imgvTitleRight'"), R.id.imgv_title_right, "field 'imgvTitleRight'");
    target.tvRegister = finder.castView(finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'"), R.id.tv_register, "field 'tvRegister'");
    // line is declared as a plain View, so no cast is needed.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.rlTopBg = finder.castView(finder.findRequiredView(source, R.id.rl_top_bg, "field 'rlTopBg'"), R.id.rl_top_bg, "field 'rlTopBg'");
    view = finder.findRequiredView(source, R.id.txt_xboss, "field 'txtXboss' and method 'go2xboss'");
    target.txtXboss = finder.castView(view, R.id.txt_xboss, "field 'txtXboss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.go2xboss();
      }
    });
    target.pullRefreshGridview = finder.castView(finder.findRequiredView(source, R.id.pull_refresh_gridview, "field 'pullRefreshGridview'"), R.id.pull_refresh_gridview, "field 'pullRefreshGridview'");
    target.txtNull = finder.castView(finder.findRequiredView(source, R.id.txt_null, "field 'txtNull'"), R.id.txt_null, "field 'txtNull'");
    view = finder.findRequiredView(source, R.id.imgv_suspendHome, "field 'imgvSuspendHome' and method 'go2Home'");
    target.imgvSuspendHome = finder.castView(view, R.id.imgv_suspendHome, "field 'imgvSuspendHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.go2Home();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners attached in bind stay on the
    // views.
    target.imgbtnGoback = null;
    target.txtTitle = null;
    target.btnTitleRight = null;
    target.imgvTitleRight = null;
    target.tvRegister = null;
    target.line = null;
    target.rlTopBg = null;
    target.txtXboss = null;
    target.pullRefreshGridview = null;
    target.txtNull = null;
    target.imgvSuspendHome = null;
  }
}
