/*
 * Presenter that starts the festival activity request through a new IFestivalInteractorImpl and
 * forwards each successful GsonResult to the view's getFestivalActivitys. The returned
 * Subscription is stored in the inherited mSubscription, and every call overwrites the one stored
 * before.
 */
package com.mirovio.xboss.module.festival.presenter;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.module.festival.model.IFestivalInteractorImpl;
import com.mirovio.xboss.module.festival.view.IFestivalView;

public class IFestivalPresenterImpl extends BasePresenterImpl<IFestivalView, GsonResult> implements IFestivalPresenter {
    public IFestivalPresenterImpl(IFestivalView mView) {
        super(mView);
    }

    @Override
    public void getFestivalActivitys(String jsonParams) {
        mSubscription = new IFestivalInteractorImpl().getFestivalActivitys(this,jsonParams);
    }

    @Override
    public void requestSuccess(GsonResult result) {
        mView.getFestivalActivitys(result);
    }
}
