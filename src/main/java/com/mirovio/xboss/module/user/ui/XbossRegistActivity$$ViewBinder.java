/*
 * Connects the registration screen's layout views to the activity's fields and forwards four of
 * those views' clicks to activity methods. bind looks up each required view by id in source, casts
 * it to the field's type and stores it on target. For goback, next-step, login, boss-tip and
 * countdown it also attaches a debounced listener that calls the matching method on target. unbind
 * clears every field bind set, so bind must run after the layout exists and before any field is
 * read, and unbind should run once the views are no longer needed.
 */
package com.mirovio.xboss.module.user.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;
import com.mirovio.xboss.widget.TimeCountDownTextView;
import com.mirovio.xboss.widget.XEditText;

/**
 * T is bounded to the registration activity, so each assignment below writes straight into that
 * activity's package-visible fields.
 */
public class XbossRegistActivity$$ViewBinder<T extends com.mirovio.xboss.module.user.ui.XbossRegistActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when an id is missing from source, and the quoted string names the
     * field and method in that failure message; castView uses the same kind of string if the found
     * view is of the wrong type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The local view is reused: it is looked up once and serves both the field cast and the
        // click listener, which is why only views with handlers go through it.
        view = finder.findRequiredView(source, R.id.imgbtn_goback, "field 'imgbtnGoback' and method 'goBack'");
        target.imgbtnGoback = finder.castView(view, R.id.imgbtn_goback, "field 'imgbtnGoback'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a burst of taps calls goBack
        // once rather than finishing repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.goBack();
            }
        });
        // Views without a click handler are found and cast in one expression, since nothing else
        // needs the raw View.
        target.txtTitle = finder.castView(finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'");
        target.btnTitleRight = finder.castView(finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'"), R.id.btn_title_right, "field 'btnTitleRight'");
        target.imgvTitleRight = finder.castView(finder.findRequiredView(source, R.id.imgv_title_right, "field 'imgvTitleRight'"), R.id.imgv_title_right, "field 'imgvTitleRight'");
        target.tvRegister = finder.castView(finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'"), R.id.tv_register, "field 'tvRegister'");
        target.registTip = finder.castView(finder.findRequiredView(source, R.id.regist_tip, "field 'registTip'"), R.id.regist_tip, "field 'registTip'");
        target.edtUsername = finder.castView(finder.findRequiredView(source, R.id.edt_username, "field 'edtUsername'"), R.id.edt_username, "field 'edtUsername'");
        target.edtUsernameWarn = finder.castView(finder.findRequiredView(source, R.id.edt_username_warn, "field 'edtUsernameWarn'"), R.id.edt_username_warn, "field 'edtUsernameWarn'");
        target.edtPwd = finder.castView(finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'"), R.id.edt_pwd, "field 'edtPwd'");
        target.edtPwdWarn = finder.castView(finder.findRequiredView(source, R.id.edt_pwd_warn, "field 'edtPwdWarn'"), R.id.edt_pwd_warn, "field 'edtPwdWarn'");
        target.edtRegisterCode = finder.castView(finder.findRequiredView(source, R.id.edt_register_code, "field 'edtRegisterCode'"), R.id.edt_register_code, "field 'edtRegisterCode'");
        target.llytRegisterCode = finder.castView(finder.findRequiredView(source, R.id.llyt_register_code, "field 'llytRegisterCode'"), R.id.llyt_register_code, "field 'llytRegisterCode'");
        target.txtRegisterCodeWarn = finder.castView(finder.findRequiredView(source, R.id.txt_register_code_warn, "field 'txtRegisterCodeWarn'"), R.id.txt_register_code_warn, "field 'txtRegisterCodeWarn'");
        target.tvRegisterTip = finder.castView(finder.findRequiredView(source, R.id.tv_register_tip, "field 'tvRegisterTip'"), R.id.tv_register_tip, "field 'tvRegisterTip'");
        // The next-step click only forwards to clickNextStepBtn; all input validation happens
        // there, not in the binder.
        view = finder.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'clickNextStepBtn'");
        target.btnNextStep = finder.castView(view, R.id.btn_next_step, "field 'btnNextStep'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.clickNextStepBtn();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'clickLoginBtn'");
        target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.clickLoginBtn();
            }
        });
        // tvBossTip is a TextView but still gets a click listener, which makes it clickable.
        view = finder.findRequiredView(source, R.id.tv_boss_tip, "field 'tvBossTip' and method 'clickBossTip'");
        target.tvBossTip = finder.castView(view, R.id.tv_boss_tip, "field 'tvBossTip'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.clickBossTip();
            }
        });
        // rootView and svRoot are bound as RelativeLayout and ScrollView; castView fails if the
        // layout declares other types for these ids.
        target.rootView = finder.castView(finder.findRequiredView(source, R.id.root_view, "field 'rootView'"), R.id.root_view, "field 'rootView'");
        target.svRoot = finder.castView(finder.findRequiredView(source, R.id.sv_root, "field 'svRoot'"), R.id.sv_root, "field 'svRoot'");
        // The countdown view doubles as the request-code button: its click goes to clickCode,
        // which asks for an SMS code.
        view = finder.findRequiredView(source, R.id.countdown, "field 'countdown' and method 'clickCode'");
        target.countdown = finder.castView(view, R.id.countdown, "field 'countdown'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.clickCode();
            }
        });
    }

    /**
     * Clears exactly the fields set in bind; the click listeners set on the views are left in
     * place, so only the activity's references are dropped.
     */
    @Override public void unbind(T target) {
        target.imgbtnGoback = null;
        target.txtTitle = null;
        target.btnTitleRight = null;
        target.imgvTitleRight = null;
        target.tvRegister = null;
        target.registTip = null;
        target.edtUsername = null;
        target.edtUsernameWarn = null;
        target.edtPwd = null;
        target.edtPwdWarn = null;
        target.edtRegisterCode = null;
        target.llytRegisterCode = null;
        target.txtRegisterCodeWarn = null;
        target.tvRegisterTip = null;
        target.btnNextStep = null;
        target.btnLogin = null;
        target.tvBossTip = null;
        target.rootView = null;
        target.svRoot = null;
        target.countdown = null;
    }
}
