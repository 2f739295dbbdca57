/*
 * Links a team info view to the add-team request: addTeam passes the parameter string on with this
 * presenter as callback, and requestSuccess hands the team list result to the view's addTeam.
 */
package com.mirovio.xboss.module.team.presenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.module.team.entity.TeamListGsonResult;
import com.mirovio.xboss.module.team.model.ITeamInfoInteractorImpl;
import com.mirovio.xboss.module.team.view.ITeamInfoView;

public class ITeamInfoPresenterImpl extends BasePresenterImpl<ITeamInfoView, TeamListGsonResult>
        implements ITeamInfoPresenter {

    public ITeamInfoPresenterImpl(ITeamInfoView view) {
        super(view);
    }

	/**
	 * The returned Subscription replaces whatever mSubscription held.
	 */
	@Override
	public void addTeam(Context context, String params) {
        mSubscription = new ITeamInfoInteractorImpl().addTeam(this, params);
	}

	@Override
	public void requestSuccess(TeamListGsonResult t) {
        mView.addTeam(t);
	}

}
