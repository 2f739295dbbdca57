/*
 * Links a finals view to a match-result request: teamMatchResult starts it with this presenter as
 * callback, and requestSuccess hands the hot-list result to the view.
 */
package com.mirovio.xboss.module.team.presenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.module.team.entity.HotListGsonResult;
import com.mirovio.xboss.module.team.model.IPreliminaryInteractorImpl;
import com.mirovio.xboss.module.team.view.IFinallyView;

public class IFinallyPresenterImpl extends BasePresenterImpl<IFinallyView, HotListGsonResult>
        implements IFinallyPresenter {

    public IFinallyPresenterImpl(IFinallyView view) {
        super(view);
    }

    @Override
    public void requestSuccess(HotListGsonResult t) {
        mView.teamMatch(t);
    }

	/**
	 * The request goes through IPreliminaryInteractorImpl with this presenter as callback, and the
	 * returned Subscription replaces whatever mSubscription held.
	 */
	@Override
	public void teamMatchResult(Context context, String challengeId) {
        mSubscription = new IPreliminaryInteractorImpl().teamMatchResult(this, challengeId);

	}

}
