/*
 * Wires BrandFragment's four annotated view fields. bind finds each view by resource id inside
 * source, casts it to the field's type and assigns it. unbind sets the same fields back to null so
 * the fragment stops holding its views. ButterKnife's findRequiredView throws when an id is
 * missing, so all four ids must exist in the layout.
 */
package com.mirovio.xboss.module.category.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirovio.xboss.R;
import com.mirovio.xboss.widget.sort.SideBar;

public class BrandFragment$$ViewBinder<T extends com.mirovio.xboss.module.category.ui.fragment.BrandFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvw_shops, "field 'sortListView'");
    target.sortListView = finder.castView(view, R.id.lvw_shops, "field 'sortListView'");
    view = finder.findRequiredView(source, R.id.txt_null, "field 'txtNull'");
    target.txtNull = finder.castView(view, R.id.txt_null, "field 'txtNull'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sidrbar'");
    target.sidrbar = finder.castView(view, R.id.sidrbar, "field 'sidrbar'");
    view = finder.findRequiredView(source, R.id.txt_dialog, "field 'txtDialog'");
    target.txtDialog = finder.castView(view, R.id.txt_dialog, "field 'txtDialog'");
  }

  @Override public void unbind(T target) {
    target.sortListView = null;
    target.txtNull = null;
    target.sidrbar = null;
    target.txtDialog = null;
  }
}
