/*
 * Wires the registration-info screen's views into the target activity's fields by resource id, and
 * routes six of them to the activity's click methods through debounced listeners. bind must run
 * after the layout is inflated, because each lookup is required and fails if its id is absent.
 * unbind then clears the same fifteen fields. The strings passed to each lookup only name the
 * field or method for the error message.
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

public class XbossRegistInfoActivity$$ViewBinder<T extends com.mirovio.xboss.module.user.ui.XbossRegistInfoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object the finder searches. The single local view is reused for every id, so
     * each listener has to be attached before view is reassigned by the next lookup.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView converts the found view to the field's declared type; a view of another type
        // under that id makes it fail with the field description.
        view = finder.findRequiredView(source, R.id.imgbtn_goback, "field 'imgbtnGoback' and method 'goBack'");
        target.imgbtnGoback = finder.castView(view, R.id.imgbtn_goback, "field 'imgbtnGoback'");
        // The debouncing listener drops a click that arrives while an earlier debounced click is
        // still pending, so a quick double tap calls goBack once; doClick ignores the clicked
        // view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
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
        view = finder.findRequiredView(source, R.id.regist_tip, "field 'registTip'");
        target.registTip = finder.castView(view, R.id.regist_tip, "field 'registTip'");
        view = finder.findRequiredView(source, R.id.edt_name, "field 'edtName'");
        target.edtName = finder.castView(view, R.id.edt_name, "field 'edtName'");
        view = finder.findRequiredView(source, R.id.tv_name_warn, "field 'tvNameWarn'");
        target.tvNameWarn = finder.castView(view, R.id.tv_name_warn, "field 'tvNameWarn'");
        // The address and school edit texts get click handlers as well as fields, because tapping
        // them opens the activity's wheel pickers.
        view = finder.findRequiredView(source, R.id.edt_adress, "field 'edtAdress' and method 'clickAddress'");
        target.edtAdress = finder.castView(view, R.id.edt_adress, "field 'edtAdress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.clickAddress();
            }
        });
        view = finder.findRequiredView(source, R.id.edt_school, "field 'edtSchool' and method 'clickSchool'");
        target.edtSchool = finder.castView(view, R.id.edt_school, "field 'edtSchool'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.clickSchool();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_school_warn, "field 'tvSchoolWarn'");
        target.tvSchoolWarn = finder.castView(view, R.id.tv_school_warn, "field 'tvSchoolWarn'");
        view = finder.findRequiredView(source, R.id.tv_register_tip, "field 'tvRegisterTip'");
        target.tvRegisterTip = finder.castView(view, R.id.tv_register_tip, "field 'tvRegisterTip'");
        // commit is the handler that submits the form; login and clickBossTip below leave or
        // redirect the screen instead.
        view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'commit'");
        target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.commit();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'login'");
        target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.login();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_boss_tip, "field 'tvBossTip' and method 'clickBossTip'");
        target.tvBossTip = finder.castView(view, R.id.tv_boss_tip, "field 'tvBossTip'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.clickBossTip();
            }
        });
    }

    /**
     * Nulls every field that bind assigned, in the same order, so the activity drops its
     * references to the views once they are gone.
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
