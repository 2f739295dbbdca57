/*
 * Wires TeamFragment's view fields and click handlers to the views of an inflated layout, and
 * clears those fields again. bind looks up each ID through the Finder, casts the view to the
 * field's type and stores it directly in the target's package-visible field. For views that also
 * have a handler, it attaches a debouncing listener that forwards the click to the matching target
 * method. unbind later sets every field that bind assigned back to null, so the two methods must
 * be changed together when a field is added or removed.
 */
package com.mirovio.xboss.module.user.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;
import com.mirovio.xboss.widget.CircleImageView;

/**
 * The type bound T lets the binder reach TeamFragment's fields and click methods directly, which
 * is why those members must not be private and this class must stay in the same package.
 */
public class TeamFragment$$ViewBinder<T extends com.mirovio.xboss.module.user.ui.fragment.TeamFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches, such as a view or an activity. Every lookup here is
   * required, so a layout lacking any of these IDs makes findRequiredView throw, and the quoted
   * description string names the field or method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused only for views that need both a field and a listener, so each such view is looked up
    // once and the same instance receives the listener.
    View view;
    view = finder.findRequiredView(source, R.id.imgv_bg, "field 'imgvBg' and method 'clickHeadImage'");
    // castView throws when the found view cannot be assigned to the field's declared type, here
    // CircleImageView, and quotes the description in that error.
    target.imgvBg = finder.castView(view, R.id.imgv_bg, "field 'imgvBg'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any
    // debounced view is still being handled, so a quick double tap calls clickHeadImage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickHeadImage();
      }
    });
    // Views without a handler are found and cast in one expression, since nothing else needs the
    // found instance.
    target.txtUsername = finder.castView(finder.findRequiredView(source, R.id.txt_username, "field 'txtUsername'"), R.id.txt_username, "field 'txtUsername'");
    target.txtLevel = finder.castView(finder.findRequiredView(source, R.id.txt_level, "field 'txtLevel'"), R.id.txt_level, "field 'txtLevel'");
    view = finder.findRequiredView(source, R.id.img_chat, "field 'imgChat' and method 'clickChat'");
    target.imgChat = finder.castView(view, R.id.img_chat, "field 'imgChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickChat();
      }
    });
    target.rlytOne = finder.castView(finder.findRequiredView(source, R.id.rlyt_one, "field 'rlytOne'"), R.id.rlyt_one, "field 'rlytOne'");
    target.txtTheRanking = finder.castView(finder.findRequiredView(source, R.id.txt_the_ranking, "field 'txtTheRanking'"), R.id.txt_the_ranking, "field 'txtTheRanking'");
    view = finder.findRequiredView(source, R.id.txt_ranking, "field 'txtRanking' and method 'clickRanking'");
    target.txtRanking = finder.castView(view, R.id.txt_ranking, "field 'txtRanking'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickRanking();
      }
    });
    target.txtTeamAllSales = finder.castView(finder.findRequiredView(source, R.id.txt_team_all_sales, "field 'txtTeamAllSales'"), R.id.txt_team_all_sales, "field 'txtTeamAllSales'");
    target.txtTeamAllNumber = finder.castView(finder.findRequiredView(source, R.id.txt_team_all_number, "field 'txtTeamAllNumber'"), R.id.txt_team_all_number, "field 'txtTeamAllNumber'");
    target.txtMeAllSales = finder.castView(finder.findRequiredView(source, R.id.txt_me_all_sales, "field 'txtMeAllSales'"), R.id.txt_me_all_sales, "field 'txtMeAllSales'");
    target.txtMeAllNumber = finder.castView(finder.findRequiredView(source, R.id.txt_me_all_number, "field 'txtMeAllNumber'"), R.id.txt_me_all_number, "field 'txtMeAllNumber'");
    target.txtMemberAllSales = finder.castView(finder.findRequiredView(source, R.id.txt_member_all_sales, "field 'txtMemberAllSales'"), R.id.txt_member_all_sales, "field 'txtMemberAllSales'");
    target.txtMemberAllNumber = finder.castView(finder.findRequiredView(source, R.id.txt_member_all_number, "field 'txtMemberAllNumber'"), R.id.txt_member_all_number, "field 'txtMemberAllNumber'");
    target.imgvDetail = finder.castView(finder.findRequiredView(source, R.id.imgv_detail, "field 'imgvDetail'"), R.id.imgv_detail, "field 'imgvDetail'");
    view = finder.findRequiredView(source, R.id.rlyt_detail, "field 'rlytDetail' and method 'clickDetail'");
    target.rlytDetail = finder.castView(view, R.id.rlyt_detail, "field 'rlytDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickDetail();
      }
    });
    target.imgvMemberDetail = finder.castView(finder.findRequiredView(source, R.id.imgv_member_detail, "field 'imgvMemberDetail'"), R.id.imgv_member_detail, "field 'imgvMemberDetail'");
    view = finder.findRequiredView(source, R.id.rlyt_member_detail, "field 'rlytMemberDetail' and method 'clickMemberDetail'");
    target.rlytMemberDetail = finder.castView(view, R.id.rlyt_member_detail, "field 'rlytMemberDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickMemberDetail();
      }
    });
    target.imgvMember = finder.castView(finder.findRequiredView(source, R.id.imgv_member, "field 'imgvMember'"), R.id.imgv_member, "field 'imgvMember'");
    target.ivMemberArrow = finder.castView(finder.findRequiredView(source, R.id.iv_member_arrow, "field 'ivMemberArrow'"), R.id.iv_member_arrow, "field 'ivMemberArrow'");
    target.ivMemberTip = finder.castView(finder.findRequiredView(source, R.id.iv_member_tip, "field 'ivMemberTip'"), R.id.iv_member_tip, "field 'ivMemberTip'");
    view = finder.findRequiredView(source, R.id.rlyt_member, "field 'rlytMember' and method 'clickMember'");
    target.rlytMember = finder.castView(view, R.id.rlyt_member, "field 'rlytMember'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickMember();
      }
    });
    // viewMemeber is declared as a plain View, so no cast is needed and any view type with this ID
    // is accepted.
    target.viewMemeber = finder.findRequiredView(source, R.id.view_memeber, "field 'viewMemeber'");
    target.imgvXbossExtend = finder.castView(finder.findRequiredView(source, R.id.imgv_xboss_extend, "field 'imgvXbossExtend'"), R.id.imgv_xboss_extend, "field 'imgvXbossExtend'");
    view = finder.findRequiredView(source, R.id.rlyt_xboss_extend, "field 'rlytXbossExtend' and method 'clickXbossExtend'");
    target.rlytXbossExtend = finder.castView(view, R.id.rlyt_xboss_extend, "field 'rlytXbossExtend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickXbossExtend();
      }
    });
    target.imgvJoinTeam = finder.castView(finder.findRequiredView(source, R.id.imgv_join_team, "field 'imgvJoinTeam'"), R.id.imgv_join_team, "field 'imgvJoinTeam'");
    view = finder.findRequiredView(source, R.id.rlyt_join_team, "field 'rlytJoinTeam' and method 'clickJoinTeam'");
    target.rlytJoinTeam = finder.castView(view, R.id.rlyt_join_team, "field 'rlytJoinTeam'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickJoinTeam();
      }
    });
    // sclvDetail is looked up last; because every lookup is required, a failure at any earlier ID
    // leaves the fields after it unassigned.
    target.sclvDetail = finder.castView(finder.findRequiredView(source, R.id.sclv_detail, "field 'sclvDetail'"), R.id.sclv_detail, "field 'sclvDetail'");
  }

  /**
   * Nulls each of the 27 fields that bind assigned, in the same order, dropping the fragment's
   * references to the old view tree; any code in TeamFragment that touches one of these fields
   * afterwards sees null.
   */
  @Override public void unbind(T target) {
    target.imgvBg = null;
    target.txtUsername = null;
    target.txtLevel = null;
    target.imgChat = null;
    target.rlytOne = null;
    target.txtTheRanking = null;
    target.txtRanking = null;
    target.txtTeamAllSales = null;
    target.txtTeamAllNumber = null;
    target.txtMeAllSales = null;
    target.txtMeAllNumber = null;
    target.txtMemberAllSales = null;
    target.txtMemberAllNumber = null;
    target.imgvDetail = null;
    target.rlytDetail = null;
    target.imgvMemberDetail = null;
    target.rlytMemberDetail = null;
    target.imgvMember = null;
    target.ivMemberArrow = null;
    target.ivMemberTip = null;
    target.rlytMember = null;
    target.viewMemeber = null;
    target.imgvXbossExtend = null;
    target.rlytXbossExtend = null;
    target.imgvJoinTeam = null;
    target.rlytJoinTeam = null;
    target.sclvDetail = null;
  }
}
