/*
 * Presenter for theme shops. getThemeShops starts a request on a new IThemeShopInteractorImpl with
 * itself as callback and stores the Subscription in mSubscription. requestSuccess hands the
 * ShopGsonResult unchanged to the view's getThemeShops.
 */
package com.mirovio.xboss.module.shop.presenter;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.entity.shop.ShopGsonResult;
import com.mirovio.xboss.module.shop.model.IThemeShopInteractorImpl;
import com.mirovio.xboss.module.shop.view.IThemeShopView;

public class IThemeShopPresenterImpl extends BasePresenterImpl<IThemeShopView, ShopGsonResult> implements IThemeShopPresenter {

    public IThemeShopPresenterImpl(IThemeShopView view) {
        super(view);
    }

    @Override
    public void requestSuccess(ShopGsonResult shopGsonResult) {
        mView.getThemeShops(shopGsonResult);
    }

    @Override
    public void getThemeShops(String regionCode) {
        mSubscription = new IThemeShopInteractorImpl().getThemeShops(this, regionCode);
    }
}
