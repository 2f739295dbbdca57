/*
 * Wires the seven views of AddCarProductFragment's layout onto the fragment. bind looks each one
 * up in source by its resource id, casts it to the field's declared type and stores it on the
 * target. unbind sets the same seven fields back to null. The fragment code that uses gridView,
 * the footer or the buttons relies on bind having run first.
 */
package com.mirovio.xboss.module.shop.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mirovio.xboss.R;

public class AddCarProductFragment$$ViewBinder<T extends AddCarProductFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails, quoting the field description, when the layout has no view with
        // that id, so every id here must exist in the inflated layout; castView then gives the
        // field's type, e.g. GridView for gv_data.
        target.gridView = finder.castView((View) finder.findRequiredView(source, R.id.gv_data, "field 'gridView'"), R.id.gv_data, "field 'gridView'");
        target.pullToRefreshProgress = finder.castView((View) finder.findRequiredView(source, R.id.pull_to_refresh_progress, "field 'pullToRefreshProgress'"), R.id.pull_to_refresh_progress, "field 'pullToRefreshProgress'");
        target.loadMore = finder.castView((View) finder.findRequiredView(source, R.id.load_more, "field 'loadMore'"), R.id.load_more, "field 'loadMore'");
        target.txtNull = finder.castView((View) finder.findRequiredView(source, R.id.txt_null, "field 'txtNull'"), R.id.txt_null, "field 'txtNull'");
        target.imgvImage = finder.castView((View) finder.findRequiredView(source, R.id.imgv_image, "field 'imgvImage'"), R.id.imgv_image, "field 'imgvImage'");
        target.btnConfirm = finder.castView((View) finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'"), R.id.btn_confirm, "field 'btnConfirm'");
        target.llytGridviewFooter = finder.castView((View) finder.findRequiredView(source, R.id.llyt_gridview_footer, "field 'llytGridviewFooter'"), R.id.llyt_gridview_footer, "field 'llytGridviewFooter'");
    }

    @Override
    public void unbind(T target) {
        // After these assignments the fragment no longer holds its views, and any use of the
        // fields before the next bind meets null.
        target.gridView = null;
        target.pullToRefreshProgress = null;
        target.loadMore = null;
        target.txtNull = null;
        target.imgvImage = null;
        target.btnConfirm = null;
        target.llytGridviewFooter = null;
    }
}
