/*
 * Connects ScannerActivity's fields to views from its layout: bind looks up each required view id
 * in the source, casts it to the field's type and stores it on the target. For the mall, shop and
 * my-zone containers it also attaches a click listener that calls the matching target method.
 * unbind nulls the same fields afterwards. bind must run before any of these fields is used.
 */
package com.mirovio.xboss.module.scanner.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;

/**
 * The type parameter T extends ScannerActivity, so the binder can write the package-visible fields
 * and call the package-visible click methods directly; this works because it sits in the same
 * package.
 */
public class ScannerActivity$$ViewBinder<T extends ScannerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the quoted field when an id is absent from source,
   * so a layout that lacks any of these ids stops binding at that view. The description strings
   * only feed such error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgv_mall, "field 'imgvMall'");
    target.imgvMall = finder.castView(view, R.id.imgv_mall, "field 'imgvMall'");
    view = finder.findRequiredView(source, R.id.txt_mall, "field 'txtMall'");
    target.txtMall = finder.castView(view, R.id.txt_mall, "field 'txtMall'");
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.llyt_mall, "field 'llytMall' and method 'clickMall'");
    target.llytMall = finder.castView(view, R.id.llyt_mall, "field 'llytMall'");
    // DebouncingOnClickListener collapses quick repeated taps into a single doClick, so a double
    // tap calls clickMall only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
      public void doClick(View p0) {
        target.clickShop();
      }
    });
    view = finder.findRequiredView(source, R.id.imgv_scanner, "field 'imgvScanner'");
    target.imgvScanner = finder.castView(view, R.id.imgv_scanner, "field 'imgvScanner'");
    view = finder.findRequiredView(source, R.id.txt_scanner, "field 'txtScanner'");
    target.txtScanner = finder.castView(view, R.id.txt_scanner, "field 'txtScanner'");
    // The scanner container is bound as a field only; no click method is wired to it here.
    view = finder.findRequiredView(source, R.id.llyt_scanner, "field 'llytScanner'");
    target.llytScanner = finder.castView(view, R.id.llyt_scanner, "field 'llytScanner'");
    view = finder.findRequiredView(source, R.id.imgv_myZone, "field 'imgvMyZone'");
    target.imgvMyZone = finder.castView(view, R.id.imgv_myZone, "field 'imgvMyZone'");
    view = finder.findRequiredView(source, R.id.imgv_bootom_unReadMsg, "field 'imgvBootomUnReadMsg'");
    target.imgvBootomUnReadMsg = finder.castView(view, R.id.imgv_bootom_unReadMsg, "field 'imgvBootomUnReadMsg'");
    view = finder.findRequiredView(source, R.id.txt_myZone, "field 'txtMyZone'");
    target.txtMyZone = finder.castView(view, R.id.txt_myZone, "field 'txtMyZone'");
    // The my-zone container is a RelativeLayout, unlike the other two clickable containers, and
    // castView casts to whatever the target field declares.
    view = finder.findRequiredView(source, R.id.rlyt_myZone, "field 'rlytMyZone' and method 'clickMyzone'");
    target.rlytMyZone = finder.castView(view, R.id.rlyt_myZone, "field 'rlytMyZone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMyzone();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bottom_layout, "field 'rlBottomLayout'");
    target.rlBottomLayout = finder.castView(view, R.id.rl_bottom_layout, "field 'rlBottomLayout'");
    view = finder.findRequiredView(source, R.id.view_scanner, "field 'scannerView'");
    target.scannerView = finder.castView(view, R.id.view_scanner, "field 'scannerView'");
    view = finder.findRequiredView(source, R.id.btn_bmp, "field 'btnBmp'");
    target.btnBmp = finder.castView(view, R.id.btn_bmp, "field 'btnBmp'");
    view = finder.findRequiredView(source, R.id.btn_history, "field 'btnHistory'");
    target.btnHistory = finder.castView(view, R.id.btn_history, "field 'btnHistory'");
    view = finder.findRequiredView(source, R.id.btn_help, "field 'btnHelp'");
    target.btnHelp = finder.castView(view, R.id.btn_help, "field 'btnHelp'");
    view = finder.findRequiredView(source, R.id.iv_scanner_border, "field 'ivScannerBord'");
    target.ivScannerBord = finder.castView(view, R.id.iv_scanner_border, "field 'ivScannerBord'");
    view = finder.findRequiredView(source, R.id.iv_scanner, "field 'ivScanner'");
    target.ivScanner = finder.castView(view, R.id.iv_scanner, "field 'ivScanner'");
    view = finder.findRequiredView(source, R.id.seekbar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seekbar, "field 'seekBar'");
  }

  /**
   * Clears every field that bind set so the target stops holding views; the click listeners
   * attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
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
    target.rlBottomLayout = null;
    target.scannerView = null;
    target.btnBmp = null;
    target.btnHistory = null;
    target.btnHelp = null;
    target.ivScannerBord = null;
    target.ivScanner = null;
    target.seekBar = null;
  }
}
