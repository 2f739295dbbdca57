/*
 * Connects each widget of the settings screen to its SettingActivity field and routes clicks to
 * the activity's handler methods. bind looks up each view by id through the Finder, casts it to
 * the field's declared type and assigns it. For the views that also carry a handler, the same View
 * is kept in a local and given a DebouncingOnClickListener that calls the matching method on the
 * target. unbind nulls every field that bind assigned, so fields and click handlers are only
 * usable between the two calls.
 */
package com.mirovio.xboss.module.setting.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;

/**
 * T is bounded by SettingActivity, so this binder can fill the fields of a SettingActivity
 * subclass instance as well. The target fields are assigned directly, which requires them to be
 * non-private and in this package.
 */
public class SettingActivity$$ViewBinder<T extends com.mirovio.xboss.module.setting.ui.SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches for views. findRequiredView throws when an id is
   * absent, so a layout that lacks any of these ids stops binding at that point, leaving the later
   * fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field and a listener, so the listener is attached to
    // exactly the View that was cast into the field.
    View view;
    // The description names both the field and the method, so a lookup failure reports every
    // member that depends on this id.
    view = finder.findRequiredView(source, R.id.imgbtn_goback, "field 'imgbtnGoback' and method 'goBack'");
    target.imgbtnGoback = finder.castView(view, R.id.imgbtn_goback, "field 'imgbtnGoback'");
    // The debouncing listener ignores a click that arrives before the previous one has finished
    // dispatching, so a quick double tap on back calls goBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The clicked view p0 is not used because the target's handlers take no arguments.
      @Override public void doClick(
        View p0
      ) {
        target.goBack();
      }
    });
    target.txtTitle = finder.castView(finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'");
    target.btnTitleRight = finder.castView(finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'"), R.id.btn_title_right, "field 'btnTitleRight'");
    target.imgvTitleRight = finder.castView(finder.findRequiredView(source, R.id.imgv_title_right, "field 'imgvTitleRight'"), R.id.imgv_title_right, "field 'imgvTitleRight'");
    target.tvRegister = finder.castView(finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'"), R.id.tv_register, "field 'tvRegister'");
    // No castView here because the field is declared as a plain View.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.rlTopBg = finder.castView(finder.findRequiredView(source, R.id.rl_top_bg, "field 'rlTopBg'"), R.id.rl_top_bg, "field 'rlTopBg'");
    target.txtDecodeHint = finder.castView(finder.findRequiredView(source, R.id.txt_decode_hint, "field 'txtDecodeHint'"), R.id.txt_decode_hint, "field 'txtDecodeHint'");
    target.txtAudio = finder.castView(finder.findRequiredView(source, R.id.txt_audio, "field 'txtAudio'"), R.id.txt_audio, "field 'txtAudio'");
    // A CheckBox toggles itself before its click listener runs, so clickAudio reads the already
    // updated checked state.
    view = finder.findRequiredView(source, R.id.cb_audio, "field 'cbAudio' and method 'clickAudio'");
    target.cbAudio = finder.castView(view, R.id.cb_audio, "field 'cbAudio'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickAudio();
      }
    });
    // The row containing cbAudio is bound only as a field; clicks on the row itself have no
    // handler.
    target.llytAudio = finder.castView(finder.findRequiredView(source, R.id.llyt_audio, "field 'llytAudio'"), R.id.llyt_audio, "field 'llytAudio'");
    target.txtShake = finder.castView(finder.findRequiredView(source, R.id.txt_shake, "field 'txtShake'"), R.id.txt_shake, "field 'txtShake'");
    view = finder.findRequiredView(source, R.id.cb_shake, "field 'cbShake' and method 'clickShake'");
    target.cbShake = finder.castView(view, R.id.cb_shake, "field 'cbShake'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickShake();
      }
    });
    target.llytShake = finder.castView(finder.findRequiredView(source, R.id.llyt_shake, "field 'llytShake'"), R.id.llyt_shake, "field 'llytShake'");
    target.txtMessageHint = finder.castView(finder.findRequiredView(source, R.id.txt_message_hint, "field 'txtMessageHint'"), R.id.txt_message_hint, "field 'txtMessageHint'");
    target.txtMessagePush = finder.castView(finder.findRequiredView(source, R.id.txt_message_push, "field 'txtMessagePush'"), R.id.txt_message_push, "field 'txtMessagePush'");
    // Clicking this box makes the target swap the llytMessagePush row for the llytShowMessagePush
    // panel, both of which are bound further down.
    view = finder.findRequiredView(source, R.id.cb_message_push, "field 'cbMessagePush' and method 'clickMessagePush'");
    target.cbMessagePush = finder.castView(view, R.id.cb_message_push, "field 'cbMessagePush'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickMessagePush();
      }
    });
    target.llytMessagePush = finder.castView(finder.findRequiredView(source, R.id.llyt_message_push, "field 'llytMessagePush'"), R.id.llyt_message_push, "field 'llytMessagePush'");
    target.txtOther = finder.castView(finder.findRequiredView(source, R.id.txt_other, "field 'txtOther'"), R.id.txt_other, "field 'txtOther'");
    // The field type is RelativeLayout despite the btn prefix, and castView casts to that type.
    view = finder.findRequiredView(source, R.id.btn_suggest, "field 'btnSuggest' and method 'clickSuggest'");
    target.btnSuggest = finder.castView(view, R.id.btn_suggest, "field 'btnSuggest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickSuggest();
      }
    });
    target.txtVersion = finder.castView(finder.findRequiredView(source, R.id.txt_version, "field 'txtVersion'"), R.id.txt_version, "field 'txtVersion'");
    // The whole layout row is clickable here, not a button inside it.
    view = finder.findRequiredView(source, R.id.llyt_update, "field 'llytUpdate' and method 'clickUpdate'");
    target.llytUpdate = finder.castView(view, R.id.llyt_update, "field 'llytUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickUpdate();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_about, "field 'btnAbout' and method 'clickAbout'");
    target.btnAbout = finder.castView(view, R.id.btn_about, "field 'btnAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickAbout();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_clear_cache, "field 'btnClearCache' and method 'clickClearCache'");
    target.btnClearCache = finder.castView(view, R.id.btn_clear_cache, "field 'btnClearCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickClearCache();
      }
    });
    // This second push checkbox lives inside llytShowMessagePush and reverses what cbMessagePush
    // does.
    view = finder.findRequiredView(source, R.id.cb_message_push2, "field 'cbMessagePush2' and method 'clickMessagePush2'");
    target.cbMessagePush2 = finder.castView(view, R.id.cb_message_push2, "field 'cbMessagePush2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickMessagePush2();
      }
    });
    target.llytMessagePush2 = finder.castView(finder.findRequiredView(source, R.id.llyt_message_push2, "field 'llytMessagePush2'"), R.id.llyt_message_push2, "field 'llytMessagePush2'");
    // The three checkboxes that follow are bound in the same way and each write their own boolean
    // setting through the target.
    view = finder.findRequiredView(source, R.id.cb_night_nodisturb, "field 'cbNightNodisturb' and method 'clickNightNodisturb'");
    target.cbNightNodisturb = finder.castView(view, R.id.cb_night_nodisturb, "field 'cbNightNodisturb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickNightNodisturb();
      }
    });
    view = finder.findRequiredView(source, R.id.cb_message_audio, "field 'cbMessageAudio' and method 'clickMessageAudio'");
    target.cbMessageAudio = finder.castView(view, R.id.cb_message_audio, "field 'cbMessageAudio'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickMessageAudio();
      }
    });
    view = finder.findRequiredView(source, R.id.cb_message_shake, "field 'cbMessageShake' and method 'clickMessageShake'");
    target.cbMessageShake = finder.castView(view, R.id.cb_message_shake, "field 'cbMessageShake'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickMessageShake();
      }
    });
    target.llytShowMessagePush = finder.castView(finder.findRequiredView(source, R.id.llyt_show_message_push, "field 'llytShowMessagePush'"), R.id.llyt_show_message_push, "field 'llytShowMessagePush'");
    // This is the last binding. Any field added to SettingActivity with a view id needs a lookup
    // here and a matching null in unbind.
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'clickLogOut'");
    target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickLogOut();
      }
    });
  }

  /**
   * Nulls the same 31 fields that bind assigned, in the same order. It does not remove the click
   * listeners set in bind.
   */
  @Override public void unbind(T target) {
    target.imgbtnGoback = null;
    target.txtTitle = null;
    target.btnTitleRight = null;
    target.imgvTitleRight = null;
    target.tvRegister = null;
    target.line = null;
    target.rlTopBg = null;
    target.txtDecodeHint = null;
    target.txtAudio = null;
    target.cbAudio = null;
    target.llytAudio = null;
    target.txtShake = null;
    target.cbShake = null;
    target.llytShake = null;
    target.txtMessageHint = null;
    target.txtMessagePush = null;
    target.cbMessagePush = null;
    target.llytMessagePush = null;
    target.txtOther = null;
    target.btnSuggest = null;
    target.txtVersion = null;
    target.llytUpdate = null;
    target.btnAbout = null;
    target.btnClearCache = null;
    target.cbMessagePush2 = null;
    target.llytMessagePush2 = null;
    target.cbNightNodisturb = null;
    target.cbMessageAudio = null;
    target.cbMessageShake = null;
    target.llytShowMessagePush = null;
    target.btnLogout = null;
  }
}
