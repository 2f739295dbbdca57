/*
 * Connects an XbossHomeActivity.ViewHolder to the inflated header view: bind finds each of 24 ids
 * inside source and stores it on the holder, and unbind nulls the same 24 fields. Every lookup is
 * required, so a header layout missing any id fails during bind with the quoted field description.
 * Six divider-line views are stored as plain View objects, and the rest are cast to their fields'
 * declared types. Nothing here sets listeners or sizes; the ViewHolder constructor does that after
 * this bind returns.
 */
package com.mirovio.xboss.module.index.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.mirovio.xboss.R;
import com.mirovio.xboss.widget.SGGallery;
import com.mirovio.xboss.widget.SGImageView;

public class XbossHomeActivity$ViewHolder$$ViewBinder<T extends com.mirovio.xboss.module.index.ui.XbossHomeActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the header root that the ViewHolder constructor passes to ButterKnife.bind, so ids
   * are searched only inside the header's subtree, not in the activity's own layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gallery, "field 'gallery'");
    target.gallery = finder.castView(view, R.id.gallery, "field 'gallery'");
    view = finder.findRequiredView(source, R.id.llyt_guide, "field 'llytGuide'");
    target.llytGuide = finder.castView(view, R.id.llyt_guide, "field 'llytGuide'");
    view = finder.findRequiredView(source, R.id.framelayout, "field 'framelayout'");
    target.framelayout = finder.castView(view, R.id.framelayout, "field 'framelayout'");
    view = finder.findRequiredView(source, R.id.ll_apply_line_top, "field 'llApplyLineTop'");
    // The field type is View, so the found view is stored directly with no type check; the other
    // line views below are handled the same way.
    target.llApplyLineTop = view;
    view = finder.findRequiredView(source, R.id.ll_apply, "field 'llApply'");
    target.llApply = finder.castView(view, R.id.ll_apply, "field 'llApply'");
    view = finder.findRequiredView(source, R.id.apply_ultimate_recycler_view, "field 'applyUltimateRecyclerView'");
    // Checked against RecyclerView, the field's declared type; the constructor later gives it a
    // horizontal layout manager and a divider.
    target.applyUltimateRecyclerView = finder.castView(view, R.id.apply_ultimate_recycler_view, "field 'applyUltimateRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_apply_line_bottom, "field 'llApplyLineBottom'");
    target.llApplyLineBottom = view;
    view = finder.findRequiredView(source, R.id.ll_order_line_top, "field 'llOrderLineTop'");
    target.llOrderLineTop = view;
    view = finder.findRequiredView(source, R.id.ll_order, "field 'llOrder'");
    target.llOrder = finder.castView(view, R.id.ll_order, "field 'llOrder'");
    view = finder.findRequiredView(source, R.id.viewflipper_order, "field 'viewflipperOrder'");
    // The flipper starts empty here; initTradeRecoder in the activity adds its pages later.
    target.viewflipperOrder = finder.castView(view, R.id.viewflipper_order, "field 'viewflipperOrder'");
    view = finder.findRequiredView(source, R.id.ll_order_line_bottom, "field 'llOrderLineBottom'");
    target.llOrderLineBottom = view;
    view = finder.findRequiredView(source, R.id.ll_team_line_top, "field 'llTeamLineTop'");
    target.llTeamLineTop = view;
    view = finder.findRequiredView(source, R.id.ll_team, "field 'llTeam'");
    target.llTeam = finder.castView(view, R.id.ll_team, "field 'llTeam'");
    view = finder.findRequiredView(source, R.id.team_ultimate_recycler_view, "field 'teamUltimateRecyclerView'");
    target.teamUltimateRecyclerView = finder.castView(view, R.id.team_ultimate_recycler_view, "field 'teamUltimateRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_team_layout, "field 'llTeamLayout'");
    target.llTeamLayout = finder.castView(view, R.id.ll_team_layout, "field 'llTeamLayout'");
    view = finder.findRequiredView(source, R.id.ll_special_line_top, "field 'llSpecialLineTop'");
    target.llSpecialLineTop = view;
    view = finder.findRequiredView(source, R.id.ll_special, "field 'llSpecial'");
    target.llSpecial = finder.castView(view, R.id.ll_special, "field 'llSpecial'");
    view = finder.findRequiredView(source, R.id.sg_special_one, "field 'sgSpecialOne'");
    // Six category tiles, one for each sortValue from 0 to 5 in initCategoriesSort; each one must
    // be an SGImageView or the cast fails.
    target.sgSpecialOne = finder.castView(view, R.id.sg_special_one, "field 'sgSpecialOne'");
    view = finder.findRequiredView(source, R.id.sg_special_two, "field 'sgSpecialTwo'");
    target.sgSpecialTwo = finder.castView(view, R.id.sg_special_two, "field 'sgSpecialTwo'");
    view = finder.findRequiredView(source, R.id.sg_special_three, "field 'sgSpecialThree'");
    target.sgSpecialThree = finder.castView(view, R.id.sg_special_three, "field 'sgSpecialThree'");
    view = finder.findRequiredView(source, R.id.sg_special_four, "field 'sgSpecialFour'");
    target.sgSpecialFour = finder.castView(view, R.id.sg_special_four, "field 'sgSpecialFour'");
    view = finder.findRequiredView(source, R.id.sg_special_five, "field 'sgSpecialFive'");
    target.sgSpecialFive = finder.castView(view, R.id.sg_special_five, "field 'sgSpecialFive'");
    view = finder.findRequiredView(source, R.id.sg_special_six, "field 'sgSpecialSix'");
    target.sgSpecialSix = finder.castView(view, R.id.sg_special_six, "field 'sgSpecialSix'");
    view = finder.findRequiredView(source, R.id.ll_special_layout, "field 'llSpecialLayout'");
    target.llSpecialLayout = finder.castView(view, R.id.ll_special_layout, "field 'llSpecialLayout'");
  }

  /**
   * Nulls the fields in the same order they were bound; the views themselves keep any listeners
   * and layout changes made to them afterwards.
   */
  @Override public void unbind(T target) {
    target.gallery = null;
    target.llytGuide = null;
    target.framelayout = null;
    target.llApplyLineTop = null;
    target.llApply = null;
    target.applyUltimateRecyclerView = null;
    target.llApplyLineBottom = null;
    target.llOrderLineTop = null;
    target.llOrder = null;
    target.viewflipperOrder = null;
    target.llOrderLineBottom = null;
    target.llTeamLineTop = null;
    target.llTeam = null;
    target.teamUltimateRecyclerView = null;
    target.llTeamLayout = null;
    target.llSpecialLineTop = null;
    target.llSpecial = null;
    target.sgSpecialOne = null;
    target.sgSpecialTwo = null;
    target.sgSpecialThree = null;
    target.sgSpecialFour = null;
    target.sgSpecialFive = null;
    target.sgSpecialSix = null;
    target.llSpecialLayout = null;
  }
}
