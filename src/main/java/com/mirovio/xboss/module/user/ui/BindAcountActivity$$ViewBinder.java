/*
 * Looks up each view the activity needs by resource id, casts it and stores it into the activity's
 * package-level fields. It also wires the back button and the login button to the activity's
 * goBack and bindLogin. bind must run before those fields are read, and unbind sets every field
 * back to null so the activity stops holding the views. findRequiredView fails when an id is
 * missing from the inflated layout, and the description string names the field in that failure.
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

public class BindAcountActivity$$ViewBinder<T extends BindAcountActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached right after its own view
    // is found and cast.
    View view;
    view = finder.findRequiredView(source, R.id.imgbtn_goback, "field 'imgbtnGoback' and method 'goBack'");
    target.imgbtnGoback = finder.castView(view, R.id.imgbtn_goback, "field 'imgbtnGoback'");
    // The debouncing listener drops a second tap that arrives before it resets, so a quick double
    // tap calls goBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    view = finder.findRequiredView(source, R.id.edt_username, "field 'edtUsername'");
    target.edtUsername = finder.castView(view, R.id.edt_username, "field 'edtUsername'");
    view = finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'");
    target.edtPwd = finder.castView(view, R.id.edt_pwd, "field 'edtPwd'");
    view = finder.findRequiredView(source, R.id.warn, "field 'warn'");
    target.warn = finder.castView(view, R.id.warn, "field 'warn'");
    // This view is both stored in the field and given the click listener, so the cast must succeed
    // before the listener is attached.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'bindLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindLogin();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind set; the click listeners stay attached to the views
    // themselves.
    target.imgbtnGoback = null;
    target.txtTitle = null;
    target.btnTitleRight = null;
    target.imgvTitleRight = null;
    target.tvRegister = null;
    target.edtUsername = null;
    target.edtPwd = null;
    target.warn = null;
    target.btnLogin = null;
  }
}
