/*
 * Generated ButterKnife binder for PreliminaryFragment: bind looks up the required lv_result and
 * txt_null views in source and casts them into the fragment's fields, and unbind sets both fields
 * back to null.
 */
package com.mirovio.xboss.module.team.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirovio.xboss.R;
import com.mirovio.xboss.widget.CustomListView;

public class PreliminaryFragment$$ViewBinder<T extends PreliminaryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_result, "field 'lvResult'");
    target.lvResult = finder.castView(view, R.id.lv_result, "field 'lvResult'");
    view = finder.findRequiredView(source, R.id.txt_null, "field 'txtNull'");
    target.txtNull = finder.castView(view, R.id.txt_null, "field 'txtNull'");
  }

  @Override public void unbind(T target) {
    target.lvResult = null;
    target.txtNull = null;
  }
}
