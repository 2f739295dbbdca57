/*
 * Links a preliminary view to the match-result request: teamMatchResult starts it with this
 * presenter as callback and keeps the Subscription, and requestSuccess passes the hot-list result
 * to the view.
 */
package com.mirovio.xboss.module.team.presenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.module.team.entity.HotListGsonResult;
import com.mirovio.xboss.module.team.model.IPreliminaryInteractorImpl;
import com.mirovio.xboss.module.team.view.IPreliminaryView;

public class IPreliminaryPresenterImpl extends BasePresenterImpl<IPreliminaryView, HotListGsonResult>
        implements IPreliminaryPresenter {

    public IPreliminaryPresenterImpl(IPreliminaryView view) {
        super(view);
    }

    @Override
    public void requestSuccess(HotListGsonResult t) {
        mView.teamMatch(t);
    }

	/**
	 * A later call replaces the Subscription held in mSubscription.
	 */
	@Override
	public void teamMatchResult(Context context, String challengeId) {
        mSubscription = new IPreliminaryInteractorImpl().teamMatchResult(this, challengeId);

	}

}
