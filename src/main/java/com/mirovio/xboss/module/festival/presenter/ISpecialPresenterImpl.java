/*
 * Presenter that starts the special product request through a new ISpecialInteractorImpl and hands
 * each successful GsonResult to the view's getSpecialProd. The returned Subscription is kept in
 * the inherited mSubscription, and every request overwrites the previous one.
 */
package com.mirovio.xboss.module.festival.presenter;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.module.festival.model.ISpecialInteractorImpl;
import com.mirovio.xboss.module.festival.view.ISpecialView;

public class ISpecialPresenterImpl extends BasePresenterImpl<ISpecialView, GsonResult> implements ISpecialPresenter {
    public ISpecialPresenterImpl(ISpecialView mView) {
        super(mView);
    }

    @Override
    public void getSpecialProd(String jsonParams) {
        mSubscription = new ISpecialInteractorImpl().getSpecialProd(this, jsonParams);
    }

    @Override
    public void requestSuccess(GsonResult result) {
        mView.getSpecialProd(result);
    }
}
