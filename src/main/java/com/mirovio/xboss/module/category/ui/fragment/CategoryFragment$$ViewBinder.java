/*
 * Wires CategoryFragment's ten annotated view fields. bind finds each view by resource id inside
 * source, casts it to the field's type and assigns it. unbind clears the same fields to null so
 * the fragment no longer holds its views after teardown. findRequiredView throws for a missing id,
 * so every listed id must be in the layout.
 */
package com.mirovio.xboss.module.category.ui.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirovio.xboss.R;

public class CategoryFragment$$ViewBinder<T extends com.mirovio.xboss.module.category.ui.fragment.CategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvw_one_category, "field 'lvw_one_category'");
    target.lvw_one_category = finder.castView(view, R.id.lvw_one_category, "field 'lvw_one_category'");
    view = finder.findRequiredView(source, R.id.lvw_two_category, "field 'lvw_two_category'");
    target.lvw_two_category = finder.castView(view, R.id.lvw_two_category, "field 'lvw_two_category'");
    view = finder.findRequiredView(source, R.id.gvw_three_category, "field 'gvwThreeCategory'");
    target.gvwThreeCategory = finder.castView(view, R.id.gvw_three_category, "field 'gvwThreeCategory'");
    view = finder.findRequiredView(source, R.id.rlyt_common_category, "field 'rlytCommonCategory'");
    target.rlytCommonCategory = finder.castView(view, R.id.rlyt_common_category, "field 'rlytCommonCategory'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    // Field names and ids do not line up here: gvThreeCategory is bound from
    // gvw_sp_three_category, while gvwThreeCategory above is bound from gvw_three_category.
    view = finder.findRequiredView(source, R.id.gvw_sp_three_category, "field 'gvThreeCategory'");
    target.gvThreeCategory = finder.castView(view, R.id.gvw_sp_three_category, "field 'gvThreeCategory'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh_progress, "field 'pullToRefreshProgress'");
    target.pullToRefreshProgress = finder.castView(view, R.id.pull_to_refresh_progress, "field 'pullToRefreshProgress'");
    view = finder.findRequiredView(source, R.id.load_more, "field 'loadMore'");
    target.loadMore = finder.castView(view, R.id.load_more, "field 'loadMore'");
    // txt_null is the same id BrandFragment's binder uses; each binder looks it up only within the
    // source it is given.
    view = finder.findRequiredView(source, R.id.txt_null, "field 'txtNull'");
    target.txtNull = finder.castView(view, R.id.txt_null, "field 'txtNull'");
    view = finder.findRequiredView(source, R.id.rlyt_sp_category, "field 'rlytSpCategory'");
    target.rlytSpCategory = finder.castView(view, R.id.rlyt_sp_category, "field 'rlytSpCategory'");
  }

  /**
   * Must clear exactly the fields bind set; a field added to one method and not the other leaves a
   * stale view reference.
   */
  @Override public void unbind(T target) {
    target.lvw_one_category = null;
    target.lvw_two_category = null;
    target.gvwThreeCategory = null;
    target.rlytCommonCategory = null;
    target.txtName = null;
    target.gvThreeCategory = null;
    target.pullToRefreshProgress = null;
    target.loadMore = null;
    target.txtNull = null;
    target.rlytSpCategory = null;
  }
}
