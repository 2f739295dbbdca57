/*
 * Wires CeoHelpActivity to its layout for ButterKnife: bind finds the back button, title and phone
 * text by id, failing if any is absent, stores each in the activity's field and attaches debounced
 * listeners that call goBack and CallTel; unbind nulls those three fields.
 */
package com.mirovio.xboss.module.ceo.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;

public class CeoHelpActivity$$ViewBinder<T extends CeoHelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgbtn_goback, "field 'imgbtnGoback' and method 'goBack'");
    target.imgbtnGoback = finder.castView(view, R.id.imgbtn_goback, "field 'imgbtnGoback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    // The phone TextView is both a stored field and a click target, so its description names both.
    view = finder.findRequiredView(source, R.id.id_call_tel, "field 'callTel' and method 'CallTel'");
    target.callTel = finder.castView(view, R.id.id_call_tel, "field 'callTel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CallTel();
      }
    });
  }

  @Override public void unbind(T target) {
    target.imgbtnGoback = null;
    target.txtTitle = null;
    target.callTel = null;
  }
}
