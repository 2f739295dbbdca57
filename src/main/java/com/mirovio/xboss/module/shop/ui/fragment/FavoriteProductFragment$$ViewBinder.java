/*
 * Binds the fragment's seven view fields to views found by id in the given source, and clears them
 * again. bind must run before the fragment touches any of those fields. unbind nulls them so the
 * target no longer holds the old view tree.
 */
package com.mirovio.xboss.module.shop.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mirovio.xboss.R;

public class FavoriteProductFragment$$ViewBinder<T extends FavoriteProductFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required, so a layout without the id makes the finder throw, with the quoted
    // field name in the message, instead of leaving the field null. castView then casts the view
    // to the field's declared type.
    view = finder.findRequiredView(source, R.id.gv_data, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gv_data, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh_progress, "field 'pullToRefreshProgress'");
    target.pullToRefreshProgress = finder.castView(view, R.id.pull_to_refresh_progress, "field 'pullToRefreshProgress'");
    view = finder.findRequiredView(source, R.id.load_more, "field 'loadMore'");
    target.loadMore = finder.castView(view, R.id.load_more, "field 'loadMore'");
    view = finder.findRequiredView(source, R.id.txt_null, "field 'txtNull'");
    target.txtNull = finder.castView(view, R.id.txt_null, "field 'txtNull'");
    view = finder.findRequiredView(source, R.id.imgv_image, "field 'imgvImage'");
    target.imgvImage = finder.castView(view, R.id.imgv_image, "field 'imgvImage'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.llyt_gridview_footer, "field 'llytGridviewFooter'");
    target.llytGridviewFooter = finder.castView(view, R.id.llyt_gridview_footer, "field 'llytGridviewFooter'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; listeners already set on those views are not
    // touched.
    target.gridView = null;
    target.pullToRefreshProgress = null;
    target.loadMore = null;
    target.txtNull = null;
    target.imgvImage = null;
    target.btnConfirm = null;
    target.llytGridviewFooter = null;
  }
}
