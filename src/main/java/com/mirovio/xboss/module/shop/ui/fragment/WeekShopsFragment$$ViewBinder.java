/*
 * Binds the fragment's list and empty-state text to views found by id, each lookup required so a
 * missing id throws. unbind nulls both fields so the target no longer references the old views.
 */
package com.mirovio.xboss.module.shop.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mirovio.xboss.R;

public class WeekShopsFragment$$ViewBinder<T extends WeekShopsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvw_shops, "field 'listView'");
    target.listView = finder.castView(view, R.id.lvw_shops, "field 'listView'");
    view = finder.findRequiredView(source, R.id.txt_null, "field 'txtNull'");
    target.txtNull = finder.castView(view, R.id.txt_null, "field 'txtNull'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.txtNull = null;
  }
}
