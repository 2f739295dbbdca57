/*
 * Links a team list view to two requests: the list result arrives in requestSuccess and the
 * added-team result in the typed addTeam hook, and each is forwarded to its own view method.
 */
package com.mirovio.xboss.module.team.presenter;

import android.content.Context;

import com.mirovio.xboss.module.team.base.TeamListBasePresenterImpl;
import com.mirovio.xboss.module.team.entity.TeamListGsonResult;
import com.mirovio.xboss.module.team.model.ITeamListInteractorImpl;
import com.mirovio.xboss.module.team.view.ITeamListView;

public class ITeamListPresenterImpl extends TeamListBasePresenterImpl<ITeamListView, TeamListGsonResult>
        implements ITeamListPresenter {

    public ITeamListPresenterImpl(ITeamListView view) {
        super(view);
    }

	/**
	 * Starts the add request with this presenter as the extended callback; both requests share
	 * mSubscription.
	 */
	@Override
	public void addTeam(Context context, String userId) {
        mSubscription = new ITeamListInteractorImpl().addTeam(this, userId);
		
	}

    /**
     * Result hook that shares its name with the request method above.
     */
    @Override
    public void addTeam(TeamListGsonResult t) {
    	mView.addTeam(t);
    }

	@Override
	public void teamList(Context context, String userId) {
        mSubscription = new ITeamListInteractorImpl().teamList(this, userId);
		
	}

    @Override
    public void requestSuccess(TeamListGsonResult t) {
        mView.teamList(t);
    }

}
