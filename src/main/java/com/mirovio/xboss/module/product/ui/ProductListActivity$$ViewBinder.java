/*
 * Connects the product list screen's views and one click handler to their fields, using the layout
 * that the activity's root view holds. bind looks up each id in the source with findRequiredView,
 * casts it to the field's declared type with castView and stores it on the target. It then puts a
 * debounced listener on the floating home icon that calls the activity's go2Home. unbind clears
 * the same fields, so views looked up in bind are no longer held through the activity after it.
 * bind has to run after the content view is set, or the required lookups fail.
 */
package com.mirovio.xboss.module.product.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;

/**
 * T is bounded by ProductListActivity, so the binder also works for subclasses. The activity's
 * fields are package-private, so the binder must stay in the activity's package to assign them.
 */
public class ProductListActivity$$ViewBinder<T extends ProductListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from the source hierarchy. The quoted description
   * names the field for that error. castView fails the same way when the view's class does not
   * match the field type, so changing a view's type in the layout or the field requires both to
   * agree.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // llyt_titles is the container that the activity's initView later fills with an inflated title
    // header.
    view = finder.findRequiredView(source, R.id.llyt_titles, "field 'llytTitles'");
    target.llytTitles = finder.castView(view, R.id.llyt_titles, "field 'llytTitles'");
    view = finder.findRequiredView(source, R.id.txt_link, "field 'txtLink'");
    target.txtLink = finder.castView(view, R.id.txt_link, "field 'txtLink'");
    view = finder.findRequiredView(source, R.id.llyt_link, "field 'llytLink'");
    target.llytLink = finder.castView(view, R.id.llyt_link, "field 'llytLink'");
    view = finder.findRequiredView(source, R.id.txt_zongh, "field 'txtZongh'");
    target.txtZongh = finder.castView(view, R.id.txt_zongh, "field 'txtZongh'");
    view = finder.findRequiredView(source, R.id.llyt_zongh, "field 'llytZongh'");
    target.llytZongh = finder.castView(view, R.id.llyt_zongh, "field 'llytZongh'");
    view = finder.findRequiredView(source, R.id.txt_time, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txt_time, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.llyt_time, "field 'llytTime'");
    target.llytTime = finder.castView(view, R.id.llyt_time, "field 'llytTime'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.llyt_price, "field 'llytPrice'");
    target.llytPrice = finder.castView(view, R.id.llyt_price, "field 'llytPrice'");
    view = finder.findRequiredView(source, R.id.txt_sales, "field 'txtSales'");
    target.txtSales = finder.castView(view, R.id.txt_sales, "field 'txtSales'");
    // viewSortLine is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.view_sort_line, "field 'viewSortLine'");
    target.viewSortLine = view;
    view = finder.findRequiredView(source, R.id.btn_change, "field 'btnChange'");
    target.btnChange = finder.castView(view, R.id.btn_change, "field 'btnChange'");
    view = finder.findRequiredView(source, R.id.llyt_sort, "field 'llytSort'");
    target.llytSort = finder.castView(view, R.id.llyt_sort, "field 'llytSort'");
    view = finder.findRequiredView(source, R.id.sort, "field 'sort'");
    target.sort = finder.castView(view, R.id.sort, "field 'sort'");
    view = finder.findRequiredView(source, R.id.pull_refresh_gridview, "field 'pullRefreshGridview'");
    target.pullRefreshGridview = finder.castView(view, R.id.pull_refresh_gridview, "field 'pullRefreshGridview'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh_progress, "field 'pullToRefreshProgress'");
    target.pullToRefreshProgress = finder.castView(view, R.id.pull_to_refresh_progress, "field 'pullToRefreshProgress'");
    view = finder.findRequiredView(source, R.id.load_more, "field 'loadMore'");
    target.loadMore = finder.castView(view, R.id.load_more, "field 'loadMore'");
    view = finder.findRequiredView(source, R.id.txt_null, "field 'txtNull'");
    target.txtNull = finder.castView(view, R.id.txt_null, "field 'txtNull'");
    view = finder.findRequiredView(source, R.id.rlyt_all, "field 'rlytAll'");
    target.rlytAll = finder.castView(view, R.id.rlyt_all, "field 'rlytAll'");
    view = finder.findRequiredView(source, R.id.img_url, "field 'imgUrl'");
    target.imgUrl = finder.castView(view, R.id.img_url, "field 'imgUrl'");
    view = finder.findRequiredView(source, R.id.img_btn, "field 'imgBtn'");
    target.imgBtn = finder.castView(view, R.id.img_btn, "field 'imgBtn'");
    view = finder.findRequiredView(source, R.id.flyt_video, "field 'flytVideo'");
    target.flytVideo = finder.castView(view, R.id.flyt_video, "field 'flytVideo'");
    view = finder.findRequiredView(source, R.id.imgv_close, "field 'imgvClose'");
    target.imgvClose = finder.castView(view, R.id.imgv_close, "field 'imgvClose'");
    view = finder.findRequiredView(source, R.id.imgv_scroll, "field 'imgvScroll'");
    target.imgvScroll = finder.castView(view, R.id.imgv_scroll, "field 'imgvScroll'");
    view = finder.findRequiredView(source, R.id.rlyt_layout, "field 'rlytLayout'");
    target.rlytLayout = finder.castView(view, R.id.rlyt_layout, "field 'rlytLayout'");
    view = finder.findRequiredView(source, R.id.mainFrame, "field 'mainFrame'");
    target.mainFrame = finder.castView(view, R.id.mainFrame, "field 'mainFrame'");
    // The activity looks this footer up again with findViewById in initView, so both paths must
    // resolve to the same id.
    view = finder.findRequiredView(source, R.id.llyt_gridview_footer, "field 'llytGridviewFooter'");
    target.llytGridviewFooter = finder.castView(view, R.id.llyt_gridview_footer, "field 'llytGridviewFooter'");
    view = finder.findRequiredView(source, R.id.coverView, "field 'coverView'");
    target.coverView = finder.castView(view, R.id.coverView, "field 'coverView'");
    // The description names both the field and go2Home because this single view backs the field
    // and the click binding; a missing view reports both.
    view = finder.findRequiredView(source, R.id.imgv_suspendHome, "field 'imgvSuspendHome' and method 'go2Home'");
    target.imgvSuspendHome = finder.castView(view, R.id.imgv_suspendHome, "field 'imgvSuspendHome'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // dispatched, so a quick double tap produces one go2Home call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        // target is captured as final by the listener, so the click always reaches the activity
        // instance that was bound.
        target.go2Home();
      }
    });
  }

  /**
   * Only the fields are nulled; after this, any access to them from the activity throws a
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.llytTitles = null;
    target.txtLink = null;
    target.llytLink = null;
    target.txtZongh = null;
    target.llytZongh = null;
    target.txtTime = null;
    target.llytTime = null;
    target.txtPrice = null;
    target.llytPrice = null;
    target.txtSales = null;
    target.viewSortLine = null;
    target.btnChange = null;
    target.llytSort = null;
    target.sort = null;
    target.pullRefreshGridview = null;
    target.pullToRefreshProgress = null;
    target.loadMore = null;
    target.txtNull = null;
    target.rlytAll = null;
    target.imgUrl = null;
    target.imgBtn = null;
    target.flytVideo = null;
    target.imgvClose = null;
    target.imgvScroll = null;
    target.rlytLayout = null;
    target.mainFrame = null;
    target.llytGridviewFooter = null;
    target.coverView = null;
    target.imgvSuspendHome = null;
  }
}
