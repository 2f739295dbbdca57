/*
 * Presenter contract with one challenge-keyed request for team feat data.
 */
package com.mirovio.xboss.module.team.presenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenter;

public interface ITeamFeatPresenter extends BasePresenter {
	public void teamFeat(Context context, String challengeId);
}
