/*
 * Binds the goods fragment's two views by id: bind finds the refresh grid and the empty-text view
 * in the source, fails if either is missing, and casts them into the target's fields; unbind sets
 * both fields back to null.
 */
package com.mirovio.xboss.module.user.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirovio.xboss.R;
import com.mirovio.xboss.widget.PageGridView;

public class FavoriteGoodsFragment$$ViewBinder<T extends FavoriteGoodsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_gridview, "field 'pullRefreshGridview'");
    target.pullRefreshGridview = finder.castView(view, R.id.pull_refresh_gridview, "field 'pullRefreshGridview'");
    view = finder.findRequiredView(source, R.id.txt_null, "field 'txtNull'");
    target.txtNull = finder.castView(view, R.id.txt_null, "field 'txtNull'");
  }

  @Override public void unbind(T target) {
    target.pullRefreshGridview = null;
    target.txtNull = null;
  }
}
