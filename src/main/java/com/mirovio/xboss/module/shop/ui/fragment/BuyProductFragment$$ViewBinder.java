/*
 * Attaches the seven views of the product-grid layout to BuyProductFragment's fields and clears
 * them again. bind looks each view up by id as a required view and casts it to the field's type,
 * passing the quoted field name along for the finder's messages, so the layout must contain every
 * listed id. unbind sets each of those fields back to null, so the fragment keeps no view once it
 * is unbound.
 */
package com.mirovio.xboss.module.shop.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirovio.xboss.R;

public class BuyProductFragment$$ViewBinder<T extends BuyProductFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The grid is bound first, followed by the footer's progress bar and load-more text. The
    // footer LinearLayout bound last is the view the fragment shows while a page is being fetched.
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

  @Override public void unbind(T target) {
    target.gridView = null;
    target.pullToRefreshProgress = null;
    target.loadMore = null;
    target.txtNull = null;
    target.imgvImage = null;
    target.btnConfirm = null;
    target.llytGridviewFooter = null;
  }
}
