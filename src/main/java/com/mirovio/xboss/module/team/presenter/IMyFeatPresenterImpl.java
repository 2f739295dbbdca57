/*
 * Links a feat view to the feat request: myFeat starts it with this presenter as callback and
 * keeps its Subscription, and requestSuccess passes the parsed result to the view.
 */
package com.mirovio.xboss.module.team.presenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.module.team.entity.FeatGsonResult;
import com.mirovio.xboss.module.team.model.IMyFeatInteractorImpl;
import com.mirovio.xboss.module.team.view.IMyFeatView;

public class IMyFeatPresenterImpl extends BasePresenterImpl<IMyFeatView, FeatGsonResult>
        implements IMyFeatPresenter {

    public IMyFeatPresenterImpl(IMyFeatView view) {
        super(view);
    }

    @Override
    public void requestSuccess(FeatGsonResult t) {
        mView.myFeat(t);
    }

	/**
	 * The id is passed on unchanged; a later call replaces the Subscription stored in
	 * mSubscription.
	 */
	@Override
	public void myFeat(Context context, String challengeId) {
        mSubscription = new IMyFeatInteractorImpl().myFeat(this, challengeId);

	}

}
