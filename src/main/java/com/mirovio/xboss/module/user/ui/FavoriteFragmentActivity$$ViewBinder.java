/*
 * Binds the favorites screen's views by id onto the activity's fields and wires three of them to
 * click handlers, then drops those field references on unbind. bind finds each view with
 * findRequiredView, casts it into the matching target field, and for the back, goods and store
 * buttons attaches a listener that calls the target's click method. unbind nulls the same six
 * fields that bind sets.
 */
package com.mirovio.xboss.module.user.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;

public class FavoriteFragmentActivity$$ViewBinder<T extends com.mirovio.xboss.module.user.ui.FavoriteFragmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description if the id is absent from source, so a layout
    // lacking any of these ids stops binding here.
    view = finder.findRequiredView(source, R.id.imgbtn_goback, "field 'imgbtnGoback' and method 'clickGoBack'");
    target.imgbtnGoback = finder.castView(view, R.id.imgbtn_goback, "field 'imgbtnGoback'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's frame has
    // passed, so a fast double tap runs clickGoBack once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickGoBack();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_goods, "field 'btnGoods' and method 'clickGoods'");
    target.btnGoods = finder.castView(view, R.id.btn_goods, "field 'btnGoods'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickGoods();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_store, "field 'btnStore' and method 'clickStore'");
    target.btnStore = finder.castView(view, R.id.btn_store, "field 'btnStore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickStore();
        }
      });
    // These three views are only stored; no listener is attached to them.
    target.llytBtn = finder.castView(finder.findRequiredView(source, R.id.llyt_btn, "field 'llytBtn'"), R.id.llyt_btn, "field 'llytBtn'");
    target.lnFiter = finder.castView(finder.findRequiredView(source, R.id.ln_fiter, "field 'lnFiter'"), R.id.ln_fiter, "field 'lnFiter'");
    target.content = finder.castView(finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
  }

  /**
   * Listeners set in bind stay on the views; only the activity's references are released.
   */
  @Override public void unbind(T target) {
    target.imgbtnGoback = null;
    target.btnGoods = null;
    target.btnStore = null;
    target.llytBtn = null;
    target.lnFiter = null;
    target.content = null;
  }
}
