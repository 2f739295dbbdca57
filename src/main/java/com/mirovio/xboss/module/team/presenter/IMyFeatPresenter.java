/*
 * Presenter contract adding to BasePresenter one user-keyed request for feat data.
 */
package com.mirovio.xboss.module.team.presenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenter;

public interface IMyFeatPresenter extends BasePresenter {
	public void myFeat(Context context, String userId);
}
