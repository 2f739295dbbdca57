/*
 * Presenter for the store product list that forwards loads and removals to a fresh
 * IStoreProductListInteractorImpl, passing itself as the callback. Loaded shop info returns
 * through requestSuccess to the view's bossShopInfo. Removal replies come through
 * requestRemoveBossShopProduct to the view's removeBossShopProduct. Each call overwrites
 * mSubscription with its own Subscription.
 */
package com.mirovio.xboss.module.shop.presenter;

import com.mirovio.xboss.entity.BaseData;
import com.mirovio.xboss.entity.store.BossShopData;
import com.mirovio.xboss.module.shop.base.StoreProductListBasePresenterImpl;
import com.mirovio.xboss.module.shop.model.IStoreProductListInteractorImpl;
import com.mirovio.xboss.module.shop.view.IStoreProductListInfoView;

public class IStoreProductListPresenterImpl extends StoreProductListBasePresenterImpl<IStoreProductListInfoView, BossShopData> implements IStoreProductListPresenter {

    public IStoreProductListPresenterImpl(IStoreProductListInfoView view) {
        super(view);
    }

    @Override
    public void requestSuccess(BossShopData bossShopData) {
        mView.bossShopInfo(bossShopData);
    }

    @Override
    public void removeBossShopProduct(String storeId, String id, String regionCode) {
        // Removal needs this presenter as an IStoreProductListRequestCallback, whose hook below
        // carries the BaseData reply.
        mSubscription = new IStoreProductListInteractorImpl().removeBossShopProduct(this, storeId, id, regionCode);
    }

    @Override
    public void bossShopInfo(String storeId, String shopBarCode, String regionCode, String appKey) {
        // Unlike IShopInfoPresenterImpl, no onDestroy runs first here, so an earlier request is
        // not cancelled before the new Subscription replaces it.
        mSubscription = new IStoreProductListInteractorImpl().bossShopInfo(this, storeId, shopBarCode, regionCode, appKey);
    }

    @Override
    public void requestRemoveBossShopProduct(BaseData baseData) {
        mView.removeBossShopProduct(baseData);
    }
}
