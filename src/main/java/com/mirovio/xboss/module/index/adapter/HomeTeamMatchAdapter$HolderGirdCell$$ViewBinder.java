/*
 * Fills the team row holder's view fields by finding four ids under the source view and casting
 * each one to its field's type, then clears them on unbind. Each lookup is required, so a
 * match_team_item layout missing one of these ids makes bind fail.
 */
package com.mirovio.xboss.module.index.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.mirovio.xboss.R;

public class HomeTeamMatchAdapter$HolderGirdCell$$ViewBinder<T extends HomeTeamMatchAdapter.HolderGirdCell> implements ButterKnife.ViewBinder<T> {
  /**
   * castView checks the found view against the field's type, so the rank view has to be an
   * SGImageView and the logo a CircleImageView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_team_name, "field 'tvTeamName'");
    target.tvTeamName = finder.castView(view, R.id.tv_team_name, "field 'tvTeamName'");
    view = finder.findRequiredView(source, R.id.iv_team_rank, "field 'ivTeamRank'");
    target.ivTeamRank = finder.castView(view, R.id.iv_team_rank, "field 'ivTeamRank'");
    view = finder.findRequiredView(source, R.id.iv_team_logo, "field 'ivTeamLogo'");
    target.ivTeamLogo = finder.castView(view, R.id.iv_team_logo, "field 'ivTeamLogo'");
    view = finder.findRequiredView(source, R.id.rl_shop_good, "field 'rlShopGood'");
    target.rlShopGood = finder.castView(view, R.id.rl_shop_good, "field 'rlShopGood'");
  }

  /**
   * Releasing the four references lets the holder stop pointing at the row's views once unbound.
   */
  @Override public void unbind(T target) {
    target.tvTeamName = null;
    target.ivTeamRank = null;
    target.ivTeamLogo = null;
    target.rlShopGood = null;
  }
}
