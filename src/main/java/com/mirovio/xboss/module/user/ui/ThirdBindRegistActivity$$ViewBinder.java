/*
 * Wires the registration screen's layout to the ThirdBindRegistActivity fields and click handlers.
 * bind looks up each view by resource id in the source, casts it to the field's declared type and
 * stores it on the target, then attaches debounced click listeners that call the activity's
 * handlers. unbind drops every field reference afterwards. bind must run after the layout is
 * inflated, because every lookup is required and the description string names the field and
 * methods reported when a view is absent.
 */
package com.mirovio.xboss.module.user.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;

/**
 * Generic over T so the same binder serves ThirdBindRegistActivity and its subclasses; the
 * target's fields must not be private, since they are assigned directly below.
 */
public class ThirdBindRegistActivity$$ViewBinder<T extends com.mirovio.xboss.module.user.ui.ThirdBindRegistActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached to the view just found,
    // before the next lookup overwrites the variable.
    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout missing
    // any of these ids stops binding there and the later fields stay unset.
    view = finder.findRequiredView(source, R.id.imgbtn_goback, "field 'imgbtnGoback' and method 'goBack'");
    target.imgbtnGoback = finder.castView(view, R.id.imgbtn_goback, "field 'imgbtnGoback'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap on
    // the back button calls goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
    target.btnTitleRight = finder.castView(view, R.id.btn_title_right, "field 'btnTitleRight'");
    view = finder.findRequiredView(source, R.id.imgv_title_right, "field 'imgvTitleRight'");
    target.imgvTitleRight = finder.castView(view, R.id.imgv_title_right, "field 'imgvTitleRight'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    // The divider field is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.rl_top_bg, "field 'rlTopBg'");
    target.rlTopBg = finder.castView(view, R.id.rl_top_bg, "field 'rlTopBg'");
    view = finder.findRequiredView(source, R.id.regist_tip, "field 'registTip'");
    target.registTip = finder.castView(view, R.id.regist_tip, "field 'registTip'");
    view = finder.findRequiredView(source, R.id.edt_username, "field 'edtUsername'");
    target.edtUsername = finder.castView(view, R.id.edt_username, "field 'edtUsername'");
    view = finder.findRequiredView(source, R.id.edt_username_warn, "field 'edtUsernameWarn'");
    target.edtUsernameWarn = finder.castView(view, R.id.edt_username_warn, "field 'edtUsernameWarn'");
    view = finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'");
    target.edtPwd = finder.castView(view, R.id.edt_pwd, "field 'edtPwd'");
    view = finder.findRequiredView(source, R.id.edt_pwd_warn, "field 'edtPwdWarn'");
    target.edtPwdWarn = finder.castView(view, R.id.edt_pwd_warn, "field 'edtPwdWarn'");
    view = finder.findRequiredView(source, R.id.edt_register_code, "field 'edtRegisterCode'");
    target.edtRegisterCode = finder.castView(view, R.id.edt_register_code, "field 'edtRegisterCode'");
    view = finder.findRequiredView(source, R.id.countdown, "field 'countdown' and method 'clickCode'");
    target.countdown = finder.castView(view, R.id.countdown, "field 'countdown'");
    // Tapping the countdown view runs clickCode, which checks the phone number before asking for
    // an SMS code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCode();
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_register_code, "field 'llytRegisterCode'");
    target.llytRegisterCode = finder.castView(view, R.id.llyt_register_code, "field 'llytRegisterCode'");
    view = finder.findRequiredView(source, R.id.txt_register_code_warn, "field 'txtRegisterCodeWarn'");
    target.txtRegisterCodeWarn = finder.castView(view, R.id.txt_register_code_warn, "field 'txtRegisterCodeWarn'");
    view = finder.findRequiredView(source, R.id.tv_register_tip, "field 'tvRegisterTip'");
    target.tvRegisterTip = finder.castView(view, R.id.tv_register_tip, "field 'tvRegisterTip'");
    view = finder.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'clickNextStepBtn'");
    target.btnNextStep = finder.castView(view, R.id.btn_next_step, "field 'btnNextStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNextStepBtn();
      }
    });
    // Two handlers are declared for this button, and one listener runs both, in the order below.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin', method 'clickLoginBtn', and method 'bindLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // clickLoginBtn starts LoginActivity and calls finish before bindLogin runs; finish does
        // not end the current method, so bindLogin still executes.
        target.clickLoginBtn();
        target.bindLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_boss_tip, "field 'tvBossTip' and method 'clickBossTip'");
    target.tvBossTip = finder.castView(view, R.id.tv_boss_tip, "field 'tvBossTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBossTip();
      }
    });
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.sv_root, "field 'svRoot'");
    target.svRoot = finder.castView(view, R.id.sv_root, "field 'svRoot'");
  }

  @Override
  public void unbind(T target) {
    target.imgbtnGoback = null;
    target.txtTitle = null;
    target.btnTitleRight = null;
    target.imgvTitleRight = null;
    target.tvRegister = null;
    target.line = null;
    target.rlTopBg = null;
    target.registTip = null;
    target.edtUsername = null;
    target.edtUsernameWarn = null;
    target.edtPwd = null;
    target.edtPwdWarn = null;
    target.edtRegisterCode = null;
    target.countdown = null;
    target.llytRegisterCode = null;
    target.txtRegisterCodeWarn = null;
    target.tvRegisterTip = null;
    target.btnNextStep = null;
    target.btnLogin = null;
    target.tvBossTip = null;
    target.rootView = null;
    target.svRoot = null;
  }
}
