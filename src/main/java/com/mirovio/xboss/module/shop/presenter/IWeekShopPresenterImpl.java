/*
 * Presenter whose getShops fetches a region's shops from a new IWeekShopInteractorImpl with itself
 * as callback, keeping the Subscription in mSubscription. requestSuccess sends the GsonResult
 * unchanged to the view's getShops.
 */
package com.mirovio.xboss.module.shop.presenter;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.module.shop.model.IWeekShopInteractorImpl;
import com.mirovio.xboss.module.shop.view.IWeekShopView;

public class IWeekShopPresenterImpl extends BasePresenterImpl<IWeekShopView, GsonResult> implements IWeekShopPresenter {

    public IWeekShopPresenterImpl(IWeekShopView view) {
        super(view);
    }

    @Override
    public void requestSuccess(GsonResult shopGsonResult) {
        mView.getShops(shopGsonResult);
    }

    @Override
    public void getShops(String regionCode) {
        mSubscription = new IWeekShopInteractorImpl().getShops(this, regionCode);
    }
}
