/*
 * ButterKnife binder for ShareActivity. bind looks up each required view in source and stores it
 * in the matching target field. It gives each of the five buttons a debouncing click listener that
 * calls the target's share or cancel method. unbind clears the same seven fields. Every id must
 * exist in the inflated layout, since findRequiredView fails on a missing one and uses the quoted
 * description in its error.
 */
package com.mirovio.xboss.module.share.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;

public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field and the click listener both use this one view object, found once.
    view = finder.findRequiredView(source, R.id.btn_weix, "field 'btnWeix' and method 'shareByWechat'");
    target.btnWeix = finder.castView(view, R.id.btn_weix, "field 'btnWeix'");
    // Debouncing helps keep a fast double tap from starting two share requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.shareByWechat();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_weix_pyq, "field 'btnWeixPyq' and method 'shareByWechatPyq'");
    target.btnWeixPyq = finder.castView(view, R.id.btn_weix_pyq, "field 'btnWeixPyq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.shareByWechatPyq();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sina_weib, "field 'btnSinaWeib' and method 'shareBySinaWeibo'");
    target.btnSinaWeib = finder.castView(view, R.id.btn_sina_weib, "field 'btnSinaWeib'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.shareBySinaWeibo();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_qq, "field 'btnQq' and method 'shareByQQ'");
    target.btnQq = finder.castView(view, R.id.btn_qq, "field 'btnQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.shareByQQ();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'clickCancel'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickCancel();
      }
    });
    // pop_layout and rl_share get no listeners here; ShareActivity puts its own touch listener on
    // rl_share.
    target.popLayout = finder.castView((View) finder.findRequiredView(source, R.id.pop_layout, "field 'popLayout'"), R.id.pop_layout, "field 'popLayout'");
    target.rlShare = finder.castView((View) finder.findRequiredView(source, R.id.rl_share, "field 'rlShare'"), R.id.rl_share, "field 'rlShare'");
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.btnWeix = null;
    target.btnWeixPyq = null;
    target.btnSinaWeib = null;
    target.btnQq = null;
    target.btnCancel = null;
    target.popLayout = null;
    target.rlShare = null;
  }
}
