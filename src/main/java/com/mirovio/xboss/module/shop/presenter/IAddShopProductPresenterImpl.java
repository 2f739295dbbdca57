/*
 * Presenter for the add-product screen that turns view calls into requests on a fresh
 * IAddShopProductInteractorImpl, passing itself as the callback. Results come back on two paths:
 * requestSuccess hands BossShopData to the view's bossShopManageProducts, and
 * joinBossShop(BaseData) hands the join reply to the view's joinBossShop. Each request stores its
 * Subscription in mSubscription, replacing the reference held before.
 */
package com.mirovio.xboss.module.shop.presenter;

import com.mirovio.xboss.entity.BaseData;
import com.mirovio.xboss.entity.store.BossShopData;
import com.mirovio.xboss.module.shop.base.AddShopProductBasePresenterImpl;
import com.mirovio.xboss.module.shop.model.IAddShopProductInteractorImpl;
import com.mirovio.xboss.module.shop.view.IAddShopProductView;

public class IAddShopProductPresenterImpl extends AddShopProductBasePresenterImpl<IAddShopProductView, BossShopData> implements IAddShopProductPresenter {

    public IAddShopProductPresenterImpl(IAddShopProductView view) {
        super(view);
    }

    @Override
    public void requestSuccess(BossShopData baseData) {
        mView.bossShopManageProducts(baseData);
    }

    @Override
    public void joinBossShop(String id, String storeId, String regionCode) {
        // Passing this as an IAddShopProductRequestCallback lets the join reply arrive through the
        // joinBossShop(BaseData) overload below.
        mSubscription = new IAddShopProductInteractorImpl().joinBossShop(this, id, storeId, regionCode);
    }

    @Override
    public void bossShopManageProducts(String storeId, String regionCode, String productId, String spec, String name, String action) {
        // The interactor sees this presenter only as a plain RequestCallback here, without the
        // join hook.
        mSubscription = new IAddShopProductInteractorImpl().bossShopManageProducts(this, storeId, regionCode, productId, spec, name, action);
    }

    @Override
    public void joinBossShop(BaseData baseData) {
        // Overload of the String joinBossShop: this one receives the join result and forwards it
        // untouched to the view.
        mView.joinBossShop(baseData);
    }
}
