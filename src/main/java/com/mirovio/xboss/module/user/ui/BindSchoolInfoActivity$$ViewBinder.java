/*
 * Binds the views of BindSchoolInfoActivity's layout to its fields and click handlers, and
 * releases them again. bind looks up each id through the Finder and casts the view into the
 * matching field. For six of the views it also installs a debounced click listener that calls the
 * activity method of the same purpose. Every lookup is required, so bind must run once the layout
 * is in place. unbind nulls each of the fifteen fields that bind assigned and leaves the listeners
 * on the views.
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
 * T is bounded to the activity, so the binder can write its package-private fields and call its
 * package-private handlers directly.
 */
public class BindSchoolInfoActivity$$ViewBinder<T extends BindSchoolInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is what the Finder puts in its error message if the id is missing
        // from the layout or the view has the wrong type.
        view = finder.findRequiredView(source, R.id.imgbtn_goback, "field 'imgbtnGoback' and method 'goBack'");
        target.imgbtnGoback = finder.castView(view, R.id.imgbtn_goback, "field 'imgbtnGoback'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap reaches goBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        // Views without a click handler are found and cast in one expression. The id is passed
        // twice because findRequiredView and castView each report it when they fail.
        target.txtTitle = finder.castView(finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'");
        target.btnTitleRight = finder.castView(finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'"), R.id.btn_title_right, "field 'btnTitleRight'");
        target.imgvTitleRight = finder.castView(finder.findRequiredView(source, R.id.imgv_title_right, "field 'imgvTitleRight'"), R.id.imgv_title_right, "field 'imgvTitleRight'");
        target.tvRegister = finder.castView(finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'"), R.id.tv_register, "field 'tvRegister'");
        target.registTip = finder.castView(finder.findRequiredView(source, R.id.regist_tip, "field 'registTip'"), R.id.regist_tip, "field 'registTip'");
        target.edtName = finder.castView(finder.findRequiredView(source, R.id.edt_name, "field 'edtName'"), R.id.edt_name, "field 'edtName'");
        target.tvNameWarn = finder.castView(finder.findRequiredView(source, R.id.tv_name_warn, "field 'tvNameWarn'"), R.id.tv_name_warn, "field 'tvNameWarn'");
        // edtAdress is looked up as an EditText but works as a tap target: its click goes to
        // clickAddress, which opens the province and city picker.
        view = finder.findRequiredView(source, R.id.edt_adress, "field 'edtAdress' and method 'clickAddress'");
        target.edtAdress = finder.castView(view, R.id.edt_adress, "field 'edtAdress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAddress();
            }
        });
        // The school field is wired the same way, and its click opens the school picker through
        // clickSchool.
        view = finder.findRequiredView(source, R.id.edt_school, "field 'edtSchool' and method 'clickSchool'");
        target.edtSchool = finder.castView(view, R.id.edt_school, "field 'edtSchool'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSchool();
            }
        });
        target.tvSchoolWarn = finder.castView(finder.findRequiredView(source, R.id.tv_school_warn, "field 'tvSchoolWarn'"), R.id.tv_school_warn, "field 'tvSchoolWarn'");
        target.tvRegisterTip = finder.castView(finder.findRequiredView(source, R.id.tv_register_tip, "field 'tvRegisterTip'"), R.id.tv_register_tip, "field 'tvRegisterTip'");
        // The commit button's handler validates the form and sends the bind request.
        view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'commit'");
        target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'login'");
        target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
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
    }

    @Override
    public void unbind(T target) {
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
