/*
 * Presenter contract with two user-keyed requests, one for the team and one for goods data.
 */
package com.mirovio.xboss.module.team.presenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenter;

public interface IMyTeamPresenter extends BasePresenter {
	public void myTeam(Context context, String userId);
	public void populaprizeGoods(Context context, String userId);
}
