/*
 * Connects TeamFeatActivity's annotated fields to the views in its inflated layout and wires up
 * three click handlers. bind looks up each id in source through the finder, casts the view to the
 * field's declared type and stores it on target. The back button, the amount header and the sales
 * header also get debounced listeners that call goBack, clickAmount and clickSale. unbind sets
 * every one of the fourteen view fields to null, so the activity must not touch them after
 * unbinding.
 */
package com.mirovio.xboss.module.team.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;
import com.mirovio.xboss.widget.lib.PullToRefreshListView;

/**
 * T is bounded by TeamFeatActivity so the binder can assign the activity's package-private fields
 * directly.
 */
public class TeamFeatActivity$$ViewBinder<T extends TeamFeatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the layout lacks the id, so every id bound
    // here must exist in the activity's content layout.
    view = finder.findRequiredView(source, R.id.imgbtn_goback, "field 'imgbtnGoback' and method 'goBack'");
    target.imgbtnGoback = finder.castView(view, R.id.imgbtn_goback, "field 'imgbtnGoback'");
    // DebouncingOnClickListener drops rapid repeat clicks; target is read when the click arrives,
    // so the activity's own method handles it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });
    target.txtTitle = finder.castView(finder.<View>findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'");
    target.btnTitleRight = finder.castView(finder.<View>findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'"), R.id.btn_title_right, "field 'btnTitleRight'");
    target.imgvTitleRight = finder.castView(finder.<View>findRequiredView(source, R.id.imgv_title_right, "field 'imgvTitleRight'"), R.id.imgv_title_right, "field 'imgvTitleRight'");
    target.tvRegister = finder.castView(finder.<View>findRequiredView(source, R.id.tv_register, "field 'tvRegister'"), R.id.tv_register, "field 'tvRegister'");
    // line and viewLine are declared as plain View, so no cast is needed.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.rlTopBg = finder.castView(finder.<View>findRequiredView(source, R.id.rl_top_bg, "field 'rlTopBg'"), R.id.rl_top_bg, "field 'rlTopBg'");
    target.txtNickname = finder.castView(finder.<View>findRequiredView(source, R.id.txt_nickname, "field 'txtNickname'"), R.id.txt_nickname, "field 'txtNickname'");
    // The amount header is both a bound field and the tap target that switches the amount sort, so
    // it reuses the view local for both steps.
    view = finder.findRequiredView(source, R.id.txt_amount, "field 'txtAmount' and method 'clickAmount'");
    target.txtAmount = finder.castView(view, R.id.txt_amount, "field 'txtAmount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickAmount();
      }
    });
    // The sales header is bound the same way as the amount header and triggers the sales sort.
    view = finder.findRequiredView(source, R.id.txt_sale, "field 'txtSale' and method 'clickSale'");
    target.txtSale = finder.castView(view, R.id.txt_sale, "field 'txtSale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSale();
      }
    });
    target.llytSort = finder.castView(finder.<View>findRequiredView(source, R.id.llyt_sort, "field 'llytSort'"), R.id.llyt_sort, "field 'llytSort'");
    target.viewLine = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // The pull-to-refresh list is cast to the library's PullToRefreshListView type, so the layout
    // must use that widget class for this id.
    target.pullRefreshListview = finder.castView(finder.<View>findRequiredView(source, R.id.pull_refresh_listview, "field 'pullRefreshListview'"), R.id.pull_refresh_listview, "field 'pullRefreshListview'");
    target.txtNull = finder.castView(finder.<View>findRequiredView(source, R.id.txt_null, "field 'txtNull'"), R.id.txt_null, "field 'txtNull'");
  }

  @Override public void unbind(T target) {
    // Only the activity's references are cleared; the click listeners set in bind stay attached to
    // the views.
    target.imgbtnGoback = null;
    target.txtTitle = null;
    target.btnTitleRight = null;
    target.imgvTitleRight = null;
    target.tvRegister = null;
    target.line = null;
    target.rlTopBg = null;
    target.txtNickname = null;
    target.txtAmount = null;
    target.txtSale = null;
    target.llytSort = null;
    target.viewLine = null;
    target.pullRefreshListview = null;
    target.txtNull = null;
  }
}
