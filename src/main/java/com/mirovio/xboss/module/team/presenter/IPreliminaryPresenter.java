/*
 * Presenter contract with one challenge-keyed request for a preliminary match result.
 */
package com.mirovio.xboss.module.team.presenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenter;

public interface IPreliminaryPresenter extends BasePresenter {
	public void teamMatchResult(Context context, String challengeId);
}
