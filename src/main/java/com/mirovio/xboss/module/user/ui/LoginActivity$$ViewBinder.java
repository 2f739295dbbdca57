/*
 * Connects LoginActivity's layout views to its fields and click handlers. bind looks up each view
 * by id in the source through the Finder, casts it to the field's type and stores it on the
 * target. Five of those views also get a listener that calls the matching target method. unbind
 * clears the same fourteen fields so the activity stops holding its views.
 */
package com.mirovio.xboss.module.user.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;

/**
 * The type bound T may be LoginActivity or a subclass, so the same binder serves both, and it
 * writes the package-private fields directly.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every view that needs both a field and a listener, so the
        // listener is attached to the same view instance that was just cast.
        View view;
        view = finder.findRequiredView(source, R.id.imgbtn_goback, "field 'imgbtnGoback' and method 'goBack'");
        target.imgbtnGoback = finder.castView(view, R.id.imgbtn_goback, "field 'imgbtnGoback'");
        // While an earlier debounced click is still pending, a new click is ignored, so a fast
        // double tap on back runs goBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        // Views with no click handler are found and cast in one nested call because nothing else
        // needs the view reference.
        target.txtTitle = finder.castView(finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'");
        view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight' and method 'register'");
        target.btnTitleRight = finder.castView(view, R.id.btn_title_right, "field 'btnTitleRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register();
            }
        });
        target.imgvTitleRight = finder.castView(finder.findRequiredView(source, R.id.imgv_title_right, "field 'imgvTitleRight'"), R.id.imgv_title_right, "field 'imgvTitleRight'");
        target.tvRegister = finder.castView(finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'"), R.id.tv_register, "field 'tvRegister'");
        target.edtUsername = finder.castView(finder.findRequiredView(source, R.id.edt_username, "field 'edtUsername'"), R.id.edt_username, "field 'edtUsername'");
        target.edtPwd = finder.castView(finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'"), R.id.edt_pwd, "field 'edtPwd'");
        target.warn = finder.castView(finder.findRequiredView(source, R.id.warn, "field 'warn'"), R.id.warn, "field 'warn'");
        // The login button's listener runs target.login(), which reads both edit texts. Those
        // texts were bound on the lines above, before any click can arrive.
        view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'login'");
        target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
        target.btnRegister = finder.castView(finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister'"), R.id.btn_register, "field 'btnRegister'");
        view = finder.findRequiredView(source, R.id.btn_forget_pwd, "field 'btnForgetPwd' and method 'feedBackPsw'");
        target.btnForgetPwd = finder.castView(view, R.id.btn_forget_pwd, "field 'btnForgetPwd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.feedBackPsw();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_qq, "field 'btnQq' and method 'loginByQQ'");
        target.btnQq = finder.castView(view, R.id.btn_qq, "field 'btnQq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginByQQ();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_wechat, "field 'btnWechat' and method 'loginByWechat'");
        target.btnWechat = finder.castView(view, R.id.btn_wechat, "field 'btnWechat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginByWechat();
            }
        });
        target.llThirdlogin = finder.castView(finder.findRequiredView(source, R.id.ll_thirdlogin, "field 'llThirdlogin'"), R.id.ll_thirdlogin, "field 'llThirdlogin'");
    }

    /**
     * Only the fields are set to null. The listeners stay on the views and keep a reference to the
     * target until the views themselves are released.
     */
    @Override
    public void unbind(T target) {
        target.imgbtnGoback = null;
        target.txtTitle = null;
        target.btnTitleRight = null;
        target.imgvTitleRight = null;
        target.tvRegister = null;
        target.edtUsername = null;
        target.edtPwd = null;
        target.warn = null;
        target.btnLogin = null;
        target.btnRegister = null;
        target.btnForgetPwd = null;
        target.btnQq = null;
        target.btnWechat = null;
        target.llThirdlogin = null;
    }
}
