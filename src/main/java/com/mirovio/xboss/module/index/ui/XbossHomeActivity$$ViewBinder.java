/*
 * Connects an XbossHomeActivity to its inflated layout: bind looks up each view id in source,
 * casts it to the type of the matching field on the target and stores it there, and for six of
 * those views it also attaches a click listener that calls one of the target's handler methods.
 * Lookups made with findRequiredView fail with the quoted description when the id is absent, while
 * the three made with findOptionalView leave the field null. bind has to run before the activity
 * reads any of these fields, and unbind nulls them all again.
 */
package com.mirovio.xboss.module.index.ui;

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

public class XbossHomeActivity$$ViewBinder<T extends com.mirovio.xboss.module.index.ui.XbossHomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup, so each setOnClickListener below lands on the view
   * looked up just above it; moving a lookup between a cast and its listener would attach that
   * listener to the wrong view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names the method rather than the field because the click handler is what
    // makes this view required; the field is filled from the same lookup.
    view = finder.findRequiredView(source, R.id.imgbtn_goback, "method 'go2Search'");
    target.imgbtnGoback = finder.castView(view, R.id.imgbtn_goback, "field 'imgbtnGoback'");
    // The debouncing listener lets one click through and ignores further clicks that arrive before
    // it resets, so a quick double tap calls go2Search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.go2Search();
      }
    });
    // Optional lookup: when the layout has no txt_title, view is null, castView passes the null
    // through and txtTitle stays null; btnTitleRight and ultimateRecyclerView below behave the
    // same way.
    view = finder.findOptionalView(source, R.id.txt_title, null);
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findOptionalView(source, R.id.btn_title_right, null);
    target.btnTitleRight = finder.castView(view, R.id.btn_title_right, "field 'btnTitleRight'");
    view = finder.findRequiredView(source, R.id.imgv_title_right, "method 'go2BuyCar'");
    target.imgvTitleRight = finder.castView(view, R.id.imgv_title_right, "field 'imgvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.go2BuyCar();
      }
    });
    view = finder.findOptionalView(source, R.id.ultimate_recycler_view, null);
    target.ultimateRecyclerView = finder.castView(view, R.id.ultimate_recycler_view, "field 'ultimateRecyclerView'");
    view = finder.findRequiredView(source, R.id.imgv_mall, "field 'imgvMall'");
    target.imgvMall = finder.castView(view, R.id.imgv_mall, "field 'imgvMall'");
    view = finder.findRequiredView(source, R.id.txt_mall, "field 'txtMall'");
    target.txtMall = finder.castView(view, R.id.txt_mall, "field 'txtMall'");
    // For ids that carry both a field and a handler, the description lists both, so the failure
    // for a missing view names everything that depended on it.
    view = finder.findRequiredView(source, R.id.llyt_mall, "field 'llytMall' and method 'clickMall'");
    target.llytMall = finder.castView(view, R.id.llyt_mall, "field 'llytMall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickMall();
      }
    });
    view = finder.findRequiredView(source, R.id.imgv_shop, "field 'imgvShop'");
    target.imgvShop = finder.castView(view, R.id.imgv_shop, "field 'imgvShop'");
    view = finder.findRequiredView(source, R.id.txt_shop, "field 'txtShop'");
    target.txtShop = finder.castView(view, R.id.txt_shop, "field 'txtShop'");
    view = finder.findRequiredView(source, R.id.llyt_shop, "field 'llytShop' and method 'clickShop'");
    target.llytShop = finder.castView(view, R.id.llyt_shop, "field 'llytShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickShop();
      }
    });
    view = finder.findRequiredView(source, R.id.imgv_scanner, "field 'imgvScanner'");
    target.imgvScanner = finder.castView(view, R.id.imgv_scanner, "field 'imgvScanner'");
    view = finder.findRequiredView(source, R.id.txt_scanner, "field 'txtScanner'");
    target.txtScanner = finder.castView(view, R.id.txt_scanner, "field 'txtScanner'");
    view = finder.findRequiredView(source, R.id.llyt_scanner, "field 'llytScanner' and method 'clickScanner'");
    target.llytScanner = finder.castView(view, R.id.llyt_scanner, "field 'llytScanner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickScanner();
      }
    });
    view = finder.findRequiredView(source, R.id.imgv_myZone, "field 'imgvMyZone'");
    target.imgvMyZone = finder.castView(view, R.id.imgv_myZone, "field 'imgvMyZone'");
    view = finder.findRequiredView(source, R.id.imgv_bootom_unReadMsg, "field 'imgvBootomUnReadMsg'");
    target.imgvBootomUnReadMsg = finder.castView(view, R.id.imgv_bootom_unReadMsg, "field 'imgvBootomUnReadMsg'");
    view = finder.findRequiredView(source, R.id.txt_myZone, "field 'txtMyZone'");
    target.txtMyZone = finder.castView(view, R.id.txt_myZone, "field 'txtMyZone'");
    view = finder.findRequiredView(source, R.id.rlyt_myZone, "field 'rlytMyZone' and method 'clickMyzone'");
    target.rlytMyZone = finder.castView(view, R.id.rlyt_myZone, "field 'rlytMyZone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickMyzone();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_top_bg, "field 'rlTopBg'");
    target.rlTopBg = finder.castView(view, R.id.rl_top_bg, "field 'rlTopBg'");
  }

  /**
   * Clears exactly the nineteen fields that bind set, in the same order; the click listeners are
   * not removed from the views.
   */
  @Override public void unbind(T target) {
    target.imgbtnGoback = null;
    target.txtTitle = null;
    target.btnTitleRight = null;
    target.imgvTitleRight = null;
    target.ultimateRecyclerView = null;
    target.imgvMall = null;
    target.txtMall = null;
    target.llytMall = null;
    target.imgvShop = null;
    target.txtShop = null;
    target.llytShop = null;
    target.imgvScanner = null;
    target.txtScanner = null;
    target.llytScanner = null;
    target.imgvMyZone = null;
    target.imgvBootomUnReadMsg = null;
    target.txtMyZone = null;
    target.rlytMyZone = null;
    target.rlTopBg = null;
  }
}
