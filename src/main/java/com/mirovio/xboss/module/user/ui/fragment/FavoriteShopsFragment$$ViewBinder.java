/*
 * Binds the shops fragment's two views by id: bind finds the recycler view and the empty-text view
 * in the source, fails if either is missing, and casts them into the target's fields; unbind
 * clears both to null.
 */
package com.mirovio.xboss.module.user.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirovio.xboss.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class FavoriteShopsFragment$$ViewBinder<T extends FavoriteShopsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.urv_shop, "field 'urvShop'");
    target.urvShop = finder.castView(view, R.id.urv_shop, "field 'urvShop'");
    view = finder.findRequiredView(source, R.id.txt_null, "field 'txtNull'");
    target.txtNull = finder.castView(view, R.id.txt_null, "field 'txtNull'");
  }

  @Override public void unbind(T target) {
    target.urvShop = null;
    target.txtNull = null;
  }
}
