/*
 * Starts the two boss-shop product requests on the HTTP host through RequestSubscriber and returns
 * each Subscription, so the caller can cancel it when its screen goes away.
 */
package com.mirovio.xboss.module.shop.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.entity.BaseData;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;
import com.mirovio.xboss.module.shop.callback.IAddShopProductRequestCallback;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Boss-shop product lists through requestSuccess; joining products through joinBossShop.
 */
public class IAddShopProductInteractorImpl implements IAddShopProductInteractor {

    @Override
    public Subscription joinBossShop(final IAddShopProductRequestCallback callback, String para, String key, String productIds) {
        // The Action1 sends a successful join reply to callback.joinBossShop instead of the
        // generic success method, so the presenter can tell it apart from a product list reply.
        // The callback is final so the anonymous class can capture it.
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).joinBossShop(para, key, productIds), callback,
                new Action1<BaseData>() {
                    @Override
                    public void call(BaseData result) {
                        callback.joinBossShop(result);
                    }
                });
    }

    @Override
    public Subscription bossShopManageProducts(RequestCallback callback, String para, String customerId, String shopId, String page, String pageSize, String type) {
        // No custom action is given here, so the product page reaches the callback through its
        // usual success method.
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).bossShopManageProducts(para, customerId, shopId, page, pageSize, type), callback);
    }
}
