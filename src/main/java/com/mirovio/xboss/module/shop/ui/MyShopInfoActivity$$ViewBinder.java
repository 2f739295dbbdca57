/*
 * Connects the shop screen's views to the activity's fields. bind looks up each id inside source,
 * casts the view to the field's type and stores it on target. For three of the views it also
 * attaches a click listener that calls the matching activity method. unbind sets the same eleven
 * fields back to null. bind must run before the activity reads any of these fields.
 */
package com.mirovio.xboss.module.shop.ui;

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
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class MyShopInfoActivity$$ViewBinder<T extends com.mirovio.xboss.module.shop.ui.MyShopInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup. The listener added after a cast goes on the view
    // just found, so each id's lookup, cast and listener must stay together in this order.
    View view;
    // The string is only the description shown in the error. findRequiredView fails when the id is
    // absent from source; it does not return null.
    view = finder.findRequiredView(source, R.id.imgbtn_goback, "field 'imgbtnGoback' and method 'go2Back'");
    target.imgbtnGoback = finder.castView(view, R.id.imgbtn_goback, "field 'imgbtnGoback'");
    // A DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap calls go2Back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2Back();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.imgv_title_right, "field 'imgvTitleRight' and method 'go2Share'");
    target.imgvTitleRight = finder.castView(view, R.id.imgv_title_right, "field 'imgvTitleRight'");
    // The share icon gets the same debounced handling, so one tap opens one share screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2Share();
      }
    });
    view = finder.findRequiredView(source, R.id.ultimate_recycler_view, "field 'ultimateRecyclerView'");
    target.ultimateRecyclerView = finder.castView(view, R.id.ultimate_recycler_view, "field 'ultimateRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_manager, "field 'llManager' and method 'go2GoodsManager'");
    target.llManager = finder.castView(view, R.id.ll_manager, "field 'llManager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2GoodsManager();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_manager_shop, "field 'tvManagerShop'");
    target.tvManagerShop = finder.castView(view, R.id.tv_manager_shop, "field 'tvManagerShop'");
    view = finder.findRequiredView(source, R.id.tv_shop_tip, "field 'tvShopTip'");
    target.tvShopTip = finder.castView(view, R.id.tv_shop_tip, "field 'tvShopTip'");
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
    target.btnTitleRight = finder.castView(view, R.id.btn_title_right, "field 'btnTitleRight'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    // The line field is a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.rl_top_bg, "field 'rlTopBg'");
    target.rlTopBg = finder.castView(view, R.id.rl_top_bg, "field 'rlTopBg'");
  }

  @Override
  public void unbind(T target) {
    // After unbind every field listed here is null, so any later code that reads one of them
    // throws NullPointerException.
    target.imgbtnGoback = null;
    target.txtTitle = null;
    target.imgvTitleRight = null;
    target.ultimateRecyclerView = null;
    target.llManager = null;
    target.tvManagerShop = null;
    target.tvShopTip = null;
    target.btnTitleRight = null;
    target.tvRegister = null;
    target.line = null;
    target.rlTopBg = null;
  }
}
