/*
 * Binds the new-team fragment's views by id and hooks up its buttons. The create button calls
 * clickCreateTeam and the join button calls clickJoinTeam, each through a
 * DebouncingOnClickListener, while the scroll view is only stored in a field. Each lookup fails if
 * its view is missing.
 */
package com.mirovio.xboss.module.user.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;

public class NewTeamFragment$$ViewBinder<T extends NewTeamFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_creat_team, "field 'btnCreatTeam' and method 'clickCreateTeam'");
    target.btnCreatTeam = finder.castView(view, R.id.btn_creat_team, "field 'btnCreatTeam'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickCreateTeam();
      }
    });
    view = finder.findRequiredView(source, R.id.boss_join_team, "field 'bossJoinTeam' and method 'clickJoinTeam'");
    target.bossJoinTeam = finder.castView(view, R.id.boss_join_team, "field 'bossJoinTeam'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickJoinTeam();
      }
    });
    view = finder.findRequiredView(source, R.id.sclv_detail, "field 'sclvDetail'");
    target.sclvDetail = finder.castView(view, R.id.sclv_detail, "field 'sclvDetail'");
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.btnCreatTeam = null;
    target.bossJoinTeam = null;
    target.sclvDetail = null;
  }
}
