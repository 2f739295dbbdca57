/*
 * Connects MineFragmentActivity's view fields and click handlers to the inflated layout through
 * ButterKnife. bind looks up each id in the source with the finder and casts it into the matching
 * target field. For the six clickable views (personal, team, setting, mall, shop, scanner) it also
 * attaches a listener that calls the target's handler. unbind clears every field that bind set.
 * The activity's initView and tab code dereference these fields, so bind must have run before
 * them, and they must not be touched after unbind.
 */
package com.mirovio.xboss.module.user.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;

public class MineFragmentActivity$$ViewBinder<T extends MineFragmentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description strings only feed the failure message. findRequiredView fails instead
   * of returning null when an id is missing from the source, so a layout lacking any of these ids
   * stops binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is kept in the local so the same instance both fills the field and receives the
    // listener. castView fails if the view is not of the field's declared type; for example,
    // btn_personal must be a TextView.
    view = finder.findRequiredView(source, R.id.btn_personal, "field 'btnPersonal' and method 'clickPerson'");
    target.btnPersonal = finder.castView(view, R.id.btn_personal, "field 'btnPersonal'");
    // DebouncingOnClickListener drops every click on any such listener until the main thread has
    // run the re-enable step posted by the previous accepted click, so a fast double tap calls
    // clickPerson once. The clicked view p0 is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickPerson();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_team, "field 'btnTeam' and method 'clickTeam'");
    target.btnTeam = finder.castView(view, R.id.btn_team, "field 'btnTeam'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickTeam();
      }
    });
    // Views with no handler are found and cast in one expression, since nothing else needs the
    // view afterwards.
    target.llytBtn = finder.castView(finder.findRequiredView(source, R.id.llyt_btn, "field 'llytBtn'"), R.id.llyt_btn, "field 'llytBtn'");
    view = finder.findRequiredView(source, R.id.imgv_setting, "field 'imgvSetting' and method 'clickSetting'");
    target.imgvSetting = finder.castView(view, R.id.imgv_setting, "field 'imgvSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSetting();
      }
    });
    target.lnFiter = finder.castView(finder.findRequiredView(source, R.id.ln_fiter, "field 'lnFiter'"), R.id.ln_fiter, "field 'lnFiter'");
    target.imgvMall = finder.castView(finder.findRequiredView(source, R.id.imgv_mall, "field 'imgvMall'"), R.id.imgv_mall, "field 'imgvMall'");
    target.txtMall = finder.castView(finder.findRequiredView(source, R.id.txt_mall, "field 'txtMall'"), R.id.txt_mall, "field 'txtMall'");
    view = finder.findRequiredView(source, R.id.llyt_mall, "field 'llytMall' and method 'clickMall'");
    target.llytMall = finder.castView(view, R.id.llyt_mall, "field 'llytMall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickMall();
      }
    });
    target.imgvShop = finder.castView(finder.findRequiredView(source, R.id.imgv_shop, "field 'imgvShop'"), R.id.imgv_shop, "field 'imgvShop'");
    target.txtShop = finder.castView(finder.findRequiredView(source, R.id.txt_shop, "field 'txtShop'"), R.id.txt_shop, "field 'txtShop'");
    view = finder.findRequiredView(source, R.id.llyt_shop, "field 'llytShop' and method 'clickShop'");
    target.llytShop = finder.castView(view, R.id.llyt_shop, "field 'llytShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickShop();
      }
    });
    target.imgvScanner = finder.castView(finder.findRequiredView(source, R.id.imgv_scanner, "field 'imgvScanner'"), R.id.imgv_scanner, "field 'imgvScanner'");
    target.txtScanner = finder.castView(finder.findRequiredView(source, R.id.txt_scanner, "field 'txtScanner'"), R.id.txt_scanner, "field 'txtScanner'");
    view = finder.findRequiredView(source, R.id.llyt_scanner, "field 'llytScanner' and method 'clickScanner'");
    target.llytScanner = finder.castView(view, R.id.llyt_scanner, "field 'llytScanner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickScanner();
      }
    });
    target.imgvMyZone = finder.castView(finder.findRequiredView(source, R.id.imgv_myZone, "field 'imgvMyZone'"), R.id.imgv_myZone, "field 'imgvMyZone'");
    target.imgvBootomUnReadMsg = finder.castView(finder.findRequiredView(source, R.id.imgv_bootom_unReadMsg, "field 'imgvBootomUnReadMsg'"), R.id.imgv_bootom_unReadMsg, "field 'imgvBootomUnReadMsg'");
    target.txtMyZone = finder.castView(finder.findRequiredView(source, R.id.txt_myZone, "field 'txtMyZone'"), R.id.txt_myZone, "field 'txtMyZone'");
    target.rlytMyZone = finder.castView(finder.findRequiredView(source, R.id.rlyt_myZone, "field 'rlytMyZone'"), R.id.rlyt_myZone, "field 'rlytMyZone'");
    // content is the frame that the activity's tab code replaces fragments into.
    target.content = finder.castView(finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
  }

  /**
   * Only the fields are cleared. The listeners stay on the views and still hold target, so a click
   * arriving after unbind still reaches the activity.
   */
  @Override public void unbind(T target) {
    target.btnPersonal = null;
    target.btnTeam = null;
    target.llytBtn = null;
    target.imgvSetting = null;
    target.lnFiter = null;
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
    target.content = null;
  }
}
