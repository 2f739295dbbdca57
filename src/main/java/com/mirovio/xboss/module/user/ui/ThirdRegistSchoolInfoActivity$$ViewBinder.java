/*
 * Connects the registration layout's views to ThirdRegistSchoolInfoActivity. bind looks up each
 * required view by id and casts it into the target field of the same name, then attaches click
 * listeners that call the activity's goBack, clickAddress, clickSchool, commit, login and
 * clickBossTip handlers. unbind later sets every field that bind filled back to null, so the
 * activity stops referencing the layout.
 */
package com.mirovio.xboss.module.user.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;

/**
 * The bound type T lets one binder serve the activity and any subclass, because it only touches
 * fields and handler methods the activity declares.
 */
public class ThirdRegistSchoolInfoActivity$$ViewBinder<T extends ThirdRegistSchoolInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source, and the quoted description names the
   * field and handler involved. A renamed id, field or handler therefore has to change here and in
   * the activity together.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A view that carries both a field and a click handler is looked up once into view, so the
    // same instance gets the cast and the listener.
    view = (View) finder.findRequiredView(source, R.id.imgbtn_goback, "field 'imgbtnGoback' and method 'goBack'");
    target.imgbtnGoback = (ImageButton) finder.castView(view, R.id.imgbtn_goback, "field 'imgbtnGoback'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.goBack();
      }
    });
    // Views used only for display need no listener, so lookup and cast are chained in one
    // statement.
    target.txtTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'");
    target.btnTitleRight = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'"), R.id.btn_title_right, "field 'btnTitleRight'");
    target.imgvTitleRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgv_title_right, "field 'imgvTitleRight'"), R.id.imgv_title_right, "field 'imgvTitleRight'");
    target.tvRegister = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'"), R.id.tv_register, "field 'tvRegister'");
    target.registTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.regist_tip, "field 'registTip'"), R.id.regist_tip, "field 'registTip'");
    target.edtName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_name, "field 'edtName'"), R.id.edt_name, "field 'edtName'");
    target.tvNameWarn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name_warn, "field 'tvNameWarn'"), R.id.tv_name_warn, "field 'tvNameWarn'");
    // The address and school EditTexts are wired as click targets: a tap opens the activity's
    // wheel picker instead of relying on typed input.
    view = (View) finder.findRequiredView(source, R.id.edt_adress, "field 'edtAdress' and method 'clickAddress'");
    target.edtAdress = (EditText) finder.castView(view, R.id.edt_adress, "field 'edtAdress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickAddress();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.edt_school, "field 'edtSchool' and method 'clickSchool'");
    target.edtSchool = (EditText) finder.castView(view, R.id.edt_school, "field 'edtSchool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickSchool();
      }
    });
    target.tvSchoolWarn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_school_warn, "field 'tvSchoolWarn'"), R.id.tv_school_warn, "field 'tvSchoolWarn'");
    target.tvRegisterTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_register_tip, "field 'tvRegisterTip'"), R.id.tv_register_tip, "field 'tvRegisterTip'");
    view = (View) finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'commit'");
    target.btnCommit = (Button) finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.commit();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'login'");
    target.btnLogin = (Button) finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.login();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_boss_tip, "field 'tvBossTip' and method 'clickBossTip'");
    target.tvBossTip = (TextView) finder.castView(view, R.id.tv_boss_tip, "field 'tvBossTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickBossTip();
      }
    });
  }

  /**
   * Clears exactly the fields that bind assigned; the click listeners are left attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.imgbtnGoback = null;
    target.txtTitle = null;
    target.btnTitleRight = null;
    target.imgvTitleRight = null;
    target.tvRegister = null;
    target.registTip = null;
    target.edtName = null;
    target.tvNameWarn = null;
    target.edtAdress = null;
    target.edtSchool = null;
    target.tvSchoolWarn = null;
    target.tvRegisterTip = null;
    target.btnCommit = null;
    target.btnLogin = null;
    target.tvBossTip = null;
  }
}
