/*
 * Presenter whose getActivityShops requests a region's activity shops from a new
 * IThemeShopsProductInteractorImpl, with itself as callback, and keeps the Subscription in
 * mSubscription. requestSuccess passes the ShopGsonResult to the view's getActivityShops.
 */
package com.mirovio.xboss.module.shop.presenter;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.entity.shop.ShopGsonResult;
import com.mirovio.xboss.module.shop.model.IThemeShopsProductInteractorImpl;
import com.mirovio.xboss.module.shop.view.IThemeShopProductView;

public class IThemeShopsProductPresenterImpl extends BasePresenterImpl<IThemeShopProductView, ShopGsonResult> implements IThemeShopsProductPresenter {

    public IThemeShopsProductPresenterImpl(IThemeShopProductView view) {
        super(view);
    }

    @Override
    public void requestSuccess(ShopGsonResult myShopGsonResult) {
        mView.getActivityShops(myShopGsonResult);
    }

    @Override
    public void getActivityShops(String regionCode) {
        mSubscription = new IThemeShopsProductInteractorImpl().getActivityShops(this, regionCode);
    }
}
