/*
 * Wires SuggestionActivity's widget fields to views in its layout and attaches click handlers for
 * back, commit and call. bind looks up each required view by id, casts it to the field's type and
 * stores it on the target. Three of the views also get debouncing click listeners that call the
 * activity's goBack, commitMsg and go2Call. unbind clears every bound field so the activity stops
 * holding the views, while the listeners set in bind stay attached.
 */
package com.mirovio.xboss.module.setting.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;

public class SuggestionActivity$$ViewBinder<T extends SuggestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reusable local holds each looked-up view before it is cast and, where needed, given a
    // listener.
    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field and method for that error.
    view = finder.findRequiredView(source, R.id.imgbtn_goback, "field 'imgbtnGoback' and method 'goBack'");
    target.imgbtnGoback = finder.castView(view, R.id.imgbtn_goback, "field 'imgbtnGoback'");
    // The debouncing listener suppresses a click that follows too quickly after the previous one,
    // so a double tap does not call goBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // line is declared as a plain View, so it is stored without a cast.
    target.line = view;
    view = finder.findRequiredView(source, R.id.rl_top_bg, "field 'rlTopBg'");
    target.rlTopBg = finder.castView(view, R.id.rl_top_bg, "field 'rlTopBg'");
    view = finder.findRequiredView(source, R.id.ext_suggestion_msg, "field 'extSuggestionMsg'");
    target.extSuggestionMsg = finder.castView(view, R.id.ext_suggestion_msg, "field 'extSuggestionMsg'");
    view = finder.findRequiredView(source, R.id.edit_suggestion_email, "field 'editSuggestionEmail'");
    target.editSuggestionEmail = finder.castView(view, R.id.edit_suggestion_email, "field 'editSuggestionEmail'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'commitMsg'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    // The same debouncing guard keeps a quick double tap from submitting feedback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.commitMsg();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_call, "field 'rlCall' and method 'go2Call'");
    target.rlCall = finder.castView(view, R.id.rl_call, "field 'rlCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.go2Call();
      }
    });
  }

  @Override public void unbind(T target) {
    target.imgbtnGoback = null;
    target.txtTitle = null;
    target.btnTitleRight = null;
    target.imgvTitleRight = null;
    target.tvRegister = null;
    target.line = null;
    target.rlTopBg = null;
    target.extSuggestionMsg = null;
    target.editSuggestionEmail = null;
    target.btnCommit = null;
    target.rlCall = null;
  }
}
