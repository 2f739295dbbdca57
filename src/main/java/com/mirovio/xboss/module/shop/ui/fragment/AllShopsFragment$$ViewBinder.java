/*
 * Attaches the four views of the all-shops layout to AllShopsFragment's fields and clears them
 * again. bind looks each view up by id as a required view and casts it to the field's type,
 * passing the quoted field name along for the finder's messages.
 */
package com.mirovio.xboss.module.shop.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirovio.xboss.R;
import com.mirovio.xboss.widget.sort.SideBar;

public class AllShopsFragment$$ViewBinder<T extends AllShopsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvw_shops, "field 'sortListView'");
    target.sortListView = finder.castView(view, R.id.lvw_shops, "field 'sortListView'");
    view = finder.findRequiredView(source, R.id.txt_null, "field 'txtNull'");
    target.txtNull = finder.castView(view, R.id.txt_null, "field 'txtNull'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sidrbar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.txt_dialog, "field 'txtDialog'");
    target.txtDialog = finder.castView(view, R.id.txt_dialog, "field 'txtDialog'");
  }

  /**
   * Sets every bound field back to null so the fragment holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.sortListView = null;
    target.txtNull = null;
    target.sideBar = null;
    target.txtDialog = null;
  }
}
