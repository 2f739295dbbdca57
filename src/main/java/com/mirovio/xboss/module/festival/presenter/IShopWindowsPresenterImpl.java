/*
 * Presenter that starts the home exhibitions request through a new IShopWindowsInteractorImpl and
 * passes each successful GsonResult to the view's getHomeExhibitions. The Subscription it gets
 * back goes into the inherited mSubscription, and each new request overwrites the one held before.
 */
package com.mirovio.xboss.module.festival.presenter;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.module.festival.model.IShopWindowsInteractorImpl;
import com.mirovio.xboss.module.festival.view.IShopWindowsView;

public class IShopWindowsPresenterImpl extends BasePresenterImpl<IShopWindowsView, GsonResult> implements IShopWindowsPresenter {
    @Override
    public void getHomeExhibitions(String jsonParams) {
        mSubscription = new IShopWindowsInteractorImpl().getHomeExhibitions(this,jsonParams);
    }

    public IShopWindowsPresenterImpl(IShopWindowsView mView) {
        super(mView);
    }

    @Override
    public void requestSuccess(GsonResult result) {
        mView.getHomeExhibitions(result);
    }
}
