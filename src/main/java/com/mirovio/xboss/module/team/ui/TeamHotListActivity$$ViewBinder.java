/*
 * Connects TeamHotListActivity's annotated fields to the views in its layout and wires up three
 * click handlers. bind finds each id in source through the finder, casts the view to the declared
 * type and assigns it to target. The back button and the two tab containers, rl_primary and
 * rl_final, receive debounced listeners that call goBack, clickPreliminary and clickFinal. unbind
 * sets each of the sixteen fields to null, so the activity must not use them after unbinding.
 */
package com.mirovio.xboss.module.team.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;

/**
 * T is bounded by TeamHotListActivity so the package-private fields can be assigned directly.
 */
public class TeamHotListActivity$$ViewBinder<T extends TeamHotListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view local is reused for each id that needs both a field and a click listener.
    view = finder.findRequiredView(source, R.id.imgbtn_goback, "field 'imgbtnGoback' and method 'goBack'");
    target.imgbtnGoback = finder.castView(view, R.id.imgbtn_goback, "field 'imgbtnGoback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });
    target.txtTitle = finder.castView(finder.<View>findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'");
    target.btnTitleRight = finder.castView(finder.<View>findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'"), R.id.btn_title_right, "field 'btnTitleRight'");
    target.imgvTitleRight = finder.castView(finder.<View>findRequiredView(source, R.id.imgv_title_right, "field 'imgvTitleRight'"), R.id.imgv_title_right, "field 'imgvTitleRight'");
    target.tvRegister = finder.castView(finder.<View>findRequiredView(source, R.id.tv_register, "field 'tvRegister'"), R.id.tv_register, "field 'tvRegister'");
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.rlTopBg = finder.castView(finder.<View>findRequiredView(source, R.id.rl_top_bg, "field 'rlTopBg'"), R.id.rl_top_bg, "field 'rlTopBg'");
    // The tab labels txtPrimary and txtFinal are bound as fields only; taps are taken on their
    // surrounding rl_primary and rl_final containers.
    target.txtPrimary = finder.castView(finder.<View>findRequiredView(source, R.id.txt_primary, "field 'txtPrimary'"), R.id.txt_primary, "field 'txtPrimary'");
    // findRequiredView fails with this description if rl_primary is missing from the layout.
    view = finder.findRequiredView(source, R.id.rl_primary, "field 'rlPrimary' and method 'clickPreliminary'");
    target.rlPrimary = finder.castView(view, R.id.rl_primary, "field 'rlPrimary'");
    // Debounced, so a quick double tap does not run two fragment replacements in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickPreliminary();
      }
    });
    target.txtFinal = finder.castView(finder.<View>findRequiredView(source, R.id.txt_final, "field 'txtFinal'"), R.id.txt_final, "field 'txtFinal'");
    view = finder.findRequiredView(source, R.id.rl_final, "field 'rlFinal' and method 'clickFinal'");
    target.rlFinal = finder.castView(view, R.id.rl_final, "field 'rlFinal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickFinal();
      }
    });
    // lnFiter, txtLeft, txtRight and rlytTop are bound for the activity to use; only txtLeft is
    // written by the shown activity code.
    target.lnFiter = finder.castView(finder.<View>findRequiredView(source, R.id.ln_fiter, "field 'lnFiter'"), R.id.ln_fiter, "field 'lnFiter'");
    target.txtLeft = finder.castView(finder.<View>findRequiredView(source, R.id.txt_left, "field 'txtLeft'"), R.id.txt_left, "field 'txtLeft'");
    target.txtRight = finder.castView(finder.<View>findRequiredView(source, R.id.txt_right, "field 'txtRight'"), R.id.txt_right, "field 'txtRight'");
    target.rlytTop = finder.castView(finder.<View>findRequiredView(source, R.id.rlyt_top, "field 'rlytTop'"), R.id.rlyt_top, "field 'rlytTop'");
    // content is the FrameLayout that the activity's fragment transactions replace into, so it
    // must be a FrameLayout in the layout.
    target.content = finder.castView(finder.<View>findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
  }

  @Override public void unbind(T target) {
    // Only the activity's references are dropped; the listeners set in bind stay on the views.
    target.imgbtnGoback = null;
    target.txtTitle = null;
    target.btnTitleRight = null;
    target.imgvTitleRight = null;
    target.tvRegister = null;
    target.line = null;
    target.rlTopBg = null;
    target.txtPrimary = null;
    target.rlPrimary = null;
    target.txtFinal = null;
    target.rlFinal = null;
    target.lnFiter = null;
    target.txtLeft = null;
    target.txtRight = null;
    target.rlytTop = null;
    target.content = null;
  }
}
