/*
 * Connects GlobalHomeActivity's view fields and click handlers to its inflated layout. bind looks
 * up each id in source through the ButterKnife finder, casts the view to the field's type and
 * stores it on the target. For six of those views it then attaches click listeners that forward to
 * activity methods. unbind clears the nineteen field references again. bind needs the layout to
 * exist already, because every lookup is required.
 */
package com.mirovio.xboss.module.international.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;

/**
 * The type bound lets one binder serve GlobalHomeActivity and any subclass of it. The fields it
 * writes are package-private, so this class has to stay in the activity's package.
 */
public class GlobalHomeActivity$$ViewBinder<T extends com.mirovio.xboss.module.international.ui.GlobalHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each id must be found, cast and given its listener
    // before the local is reassigned to the next view.
    View view;
    // findRequiredView fails when the id is missing from source. The description names the field
    // and method, so the error shows which binding broke.
    view = finder.findRequiredView(source, R.id.imgbtn_goback, "field 'imgbtnGoback' and method 'goBack'");
    target.imgbtnGoback = finder.castView(view, R.id.imgbtn_goback, "field 'imgbtnGoback'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap calls goBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // target is a final parameter, which lets each anonymous listener capture it and call the
        // activity later.
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
    target.btnTitleRight = finder.castView(view, R.id.btn_title_right, "field 'btnTitleRight'");
    view = finder.findRequiredView(source, R.id.imgv_title_right, "field 'imgvTitleRight' and method 'go2BuyCar'");
    target.imgvTitleRight = finder.castView(view, R.id.imgv_title_right, "field 'imgvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.go2BuyCar();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // line is declared as a plain View, so the found view is stored without castView.
    target.line = view;
    view = finder.findRequiredView(source, R.id.rl_top_bg, "field 'rlTopBg'");
    target.rlTopBg = finder.castView(view, R.id.rl_top_bg, "field 'rlTopBg'");
    view = finder.findRequiredView(source, R.id.imgv_all, "field 'imgvAll'");
    target.imgvAll = finder.castView(view, R.id.imgv_all, "field 'imgvAll'");
    view = finder.findRequiredView(source, R.id.txt_all, "field 'txtAll'");
    target.txtAll = finder.castView(view, R.id.txt_all, "field 'txtAll'");
    view = finder.findRequiredView(source, R.id.llyt_all, "field 'llytAll' and method 'go2AllProduct'");
    target.llytAll = finder.castView(view, R.id.llyt_all, "field 'llytAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.go2AllProduct();
      }
    });
    view = finder.findRequiredView(source, R.id.imgv_brand, "field 'imgvBrand'");
    target.imgvBrand = finder.castView(view, R.id.imgv_brand, "field 'imgvBrand'");
    view = finder.findRequiredView(source, R.id.txt_brand, "field 'txtBrand'");
    target.txtBrand = finder.castView(view, R.id.txt_brand, "field 'txtBrand'");
    view = finder.findRequiredView(source, R.id.llyt_brand, "field 'llytBrand' and method 'go2AllBrand'");
    target.llytBrand = finder.castView(view, R.id.llyt_brand, "field 'llytBrand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.go2AllBrand();
      }
    });
    view = finder.findRequiredView(source, R.id.imgv_service, "field 'imgvService'");
    target.imgvService = finder.castView(view, R.id.imgv_service, "field 'imgvService'");
    view = finder.findRequiredView(source, R.id.txt_service, "field 'txtService'");
    target.txtService = finder.castView(view, R.id.txt_service, "field 'txtService'");
    view = finder.findRequiredView(source, R.id.llyt_service, "field 'llytService' and method 'go2Service'");
    target.llytService = finder.castView(view, R.id.llyt_service, "field 'llytService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.go2Service();
      }
    });
    // The view under lv_category must be the activity's CustomListView, or this cast fails at bind
    // time.
    view = finder.findRequiredView(source, R.id.lv_category, "field 'lvCategory'");
    target.lvCategory = finder.castView(view, R.id.lv_category, "field 'lvCategory'");
    view = finder.findRequiredView(source, R.id.txt_null, "field 'txtNull'");
    target.txtNull = finder.castView(view, R.id.txt_null, "field 'txtNull'");
    // The floating home image is the last binding, and its click restarts the home screen through
    // go2Home.
    view = finder.findRequiredView(source, R.id.imgv_suspendHome, "field 'imgvSuspendHome' and method 'go2Home'");
    target.imgvSuspendHome = finder.castView(view, R.id.imgv_suspendHome, "field 'imgvSuspendHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.go2Home();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears each of the nineteen fields set in bind. The click listeners attached in bind are not
    // detached here.
    target.imgbtnGoback = null;
    target.txtTitle = null;
    target.btnTitleRight = null;
    target.imgvTitleRight = null;
    target.tvRegister = null;
    target.line = null;
    target.rlTopBg = null;
    target.imgvAll = null;
    target.txtAll = null;
    target.llytAll = null;
    target.imgvBrand = null;
    target.txtBrand = null;
    target.llytBrand = null;
    target.imgvService = null;
    target.txtService = null;
    target.llytService = null;
    target.lvCategory = null;
    target.txtNull = null;
    target.imgvSuspendHome = null;
  }
}
