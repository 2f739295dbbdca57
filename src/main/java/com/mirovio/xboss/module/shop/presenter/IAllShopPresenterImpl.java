/*
 * Presenter that loads all shops for a region. getAllShop starts the request on a new
 * IAllShopInteractorImpl with itself as callback and keeps the Subscription in mSubscription.
 * requestSuccess then passes the raw GsonResult straight to the view's getAllShop.
 */
package com.mirovio.xboss.module.shop.presenter;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.module.shop.model.IAllShopInteractorImpl;
import com.mirovio.xboss.module.shop.view.IAllShopView;

public class IAllShopPresenterImpl extends BasePresenterImpl<IAllShopView, GsonResult> implements IAllShopPresenter {

    public IAllShopPresenterImpl(IAllShopView view) {
        super(view);
    }

    @Override
    public void requestSuccess(GsonResult shopGsonResult) {
        mView.getAllShop(shopGsonResult);
    }

    @Override
    public void getAllShop(String regionCode) {
        mSubscription = new IAllShopInteractorImpl().getAllShops(this, regionCode);
    }
}
