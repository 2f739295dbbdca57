/*
 * Links a team feat view to the team feat request: teamFeat starts it with this presenter as
 * callback and keeps the Subscription, and requestSuccess passes the feat result to the view.
 */
package com.mirovio.xboss.module.team.presenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.module.team.entity.FeatGsonResult;
import com.mirovio.xboss.module.team.model.ITeamFeatInteractorImpl;
import com.mirovio.xboss.module.team.view.ITeamFeatView;

public class ITeamFeatPresenterImpl extends BasePresenterImpl<ITeamFeatView, FeatGsonResult>
        implements ITeamFeatPresenter {

    public ITeamFeatPresenterImpl(ITeamFeatView view) {
        super(view);
    }

    @Override
    public void requestSuccess(FeatGsonResult t) {
        mView.teamFeat(t);
    }

	/**
	 * A later call replaces the Subscription held in mSubscription.
	 */
	@Override
	public void teamFeat(Context context, String challengeId) {
        mSubscription = new ITeamFeatInteractorImpl().teamFeat(this, challengeId);

	}

}
