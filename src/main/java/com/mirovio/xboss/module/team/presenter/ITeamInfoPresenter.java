/*
 * Presenter contract with one request that adds a team from a parameter string.
 */
package com.mirovio.xboss.module.team.presenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenter;

public interface ITeamInfoPresenter extends BasePresenter {
	public void addTeam(Context context, String params);
}
