/*
 * Binds BindPhoneActivity's layout views to its fields and wires four of them to its click
 * handlers. bind() looks each view up by id in the source, casts it to the field's type and
 * assigns it to the target. The go-back, countdown, login and unbind views also get debounced
 * click listeners that call back(), clickCode(), bind() and noBind(). unbind() clears every field
 * that bind() set, so the target holds no view references after teardown.
 */
package com.mirovio.xboss.module.user.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for each view that needs both a field and a listener: it is looked
    // up once, cast into the field, then given the listener.
    view = finder.findRequiredView(source, R.id.imgbtn_goback, "field 'imgbtnGoback' and method 'back'");
    target.imgbtnGoback = finder.castView(view, R.id.imgbtn_goback, "field 'imgbtnGoback'");
    // DebouncingOnClickListener filters out rapid repeat taps, so one burst of taps reaches back()
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.txtTitle = finder.castView(finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'");
    target.btnTitleRight = finder.castView(finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'"), R.id.btn_title_right, "field 'btnTitleRight'");
    target.imgvTitleRight = finder.castView(finder.findRequiredView(source, R.id.imgv_title_right, "field 'imgvTitleRight'"), R.id.imgv_title_right, "field 'imgvTitleRight'");
    target.tvRegister = finder.castView(finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'"), R.id.tv_register, "field 'tvRegister'");
    // The field is a plain View, so the found view is assigned with no cast.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.rlTopBg = finder.castView(finder.findRequiredView(source, R.id.rl_top_bg, "field 'rlTopBg'"), R.id.rl_top_bg, "field 'rlTopBg'");
    target.edtUsername = finder.castView(finder.findRequiredView(source, R.id.edt_username, "field 'edtUsername'"), R.id.edt_username, "field 'edtUsername'");
    target.edtUsernameWarn = finder.castView(finder.findRequiredView(source, R.id.edt_username_warn, "field 'edtUsernameWarn'"), R.id.edt_username_warn, "field 'edtUsernameWarn'");
    target.edtRegisterCode = finder.castView(finder.findRequiredView(source, R.id.edt_register_code, "field 'edtRegisterCode'"), R.id.edt_register_code, "field 'edtRegisterCode'");
    // The countdown view works as the "send code" button, so its clicks go to clickCode().
    view = finder.findRequiredView(source, R.id.countdown, "field 'countdown' and method 'clickCode'");
    target.countdown = finder.castView(view, R.id.countdown, "field 'countdown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCode();
      }
    });
    target.llytRegisterCode = finder.castView(finder.findRequiredView(source, R.id.llyt_register_code, "field 'llytRegisterCode'"), R.id.llyt_register_code, "field 'llytRegisterCode'");
    target.txtRegisterCodeWarn = finder.castView(finder.findRequiredView(source, R.id.txt_register_code_warn, "field 'txtRegisterCodeWarn'"), R.id.txt_register_code_warn, "field 'txtRegisterCodeWarn'");
    // The view named btnLogin runs bind(), which is the phone-binding submit, not a login.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'bind'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bind();
      }
    });
    // The skip view's clicks run noBind(), which takes the same exit path as the go-back button.
    view = finder.findRequiredView(source, R.id.btn_unbind, "field 'btnUnbind' and method 'noBind'");
    target.btnUnbind = finder.castView(view, R.id.btn_unbind, "field 'btnUnbind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noBind();
      }
    });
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
    target.edtUsername = null;
    target.edtUsernameWarn = null;
    target.edtRegisterCode = null;
    target.countdown = null;
    target.llytRegisterCode = null;
    target.txtRegisterCodeWarn = null;
    target.btnLogin = null;
    target.btnUnbind = null;
  }
}
