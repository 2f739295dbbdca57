/*
 * Presenter contract with two user-keyed requests, one for the team list and one for adding a
 * team.
 */
package com.mirovio.xboss.module.team.presenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenter;

public interface ITeamListPresenter extends BasePresenter {
	public void teamList(Context context, String userId);
	public void addTeam(Context context, String userId);
	
}
