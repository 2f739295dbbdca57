/*
 * Connects the views of MyShopEditActivity's layout to its fields and forwards clicks to its
 * handler methods. bind looks up each required view by id through the ButterKnife Finder, casts it
 * to the field's type and stores it on the target. Three of those views, the back button, the
 * background image and the complete button, also get a click listener that calls go2Back,
 * updateBackGround or commitBossInfo. unbind later nulls the same eight fields.
 */
package com.mirovio.xboss.module.shop.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;

public class MyShopEditActivity$$ViewBinder<T extends MyShopEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, so bind can only run
    // after the activity's content view is set; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.imgbtn_goback, "field 'imgbtnGoback' and method 'go2Back'");
    target.imgbtnGoback = finder.castView(view, R.id.imgbtn_goback, "field 'imgbtnGoback'");
    // The debouncing listener drops repeat taps that arrive while a click is still being handled,
    // so go2Back runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.go2Back();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
    target.btnTitleRight = finder.castView(view, R.id.btn_title_right, "field 'btnTitleRight'");
    view = finder.findRequiredView(source, R.id.imgv_title_right, "field 'imgvTitleRight'");
    target.imgvTitleRight = finder.castView(view, R.id.imgv_title_right, "field 'imgvTitleRight'");
    view = finder.findRequiredView(source, R.id.et_shop_name, "field 'etShopName'");
    target.etShopName = finder.castView(view, R.id.et_shop_name, "field 'etShopName'");
    view = finder.findRequiredView(source, R.id.et_shop_description, "field 'etShopDescription'");
    target.etShopDescription = finder.castView(view, R.id.et_shop_description, "field 'etShopDescription'");
    view = finder.findRequiredView(source, R.id.iv_shop_background, "field 'ivShopBackground' and method 'updateBackGround'");
    target.ivShopBackground = finder.castView(view, R.id.iv_shop_background, "field 'ivShopBackground'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateBackGround();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'commitBossInfo'");
    target.btnComplete = finder.castView(view, R.id.btn_complete, "field 'btnComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commitBossInfo();
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.imgbtnGoback = null;
    target.txtTitle = null;
    target.btnTitleRight = null;
    target.imgvTitleRight = null;
    target.etShopName = null;
    target.etShopDescription = null;
    target.ivShopBackground = null;
    target.btnComplete = null;
  }
}
