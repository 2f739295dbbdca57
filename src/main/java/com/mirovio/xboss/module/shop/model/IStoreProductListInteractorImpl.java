/*
 * Loads the own shop's product page and removes products from it. Each operation is a request on
 * the HTTP host that returns a Subscription the caller can cancel.
 */
package com.mirovio.xboss.module.shop.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.entity.BaseData;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;
import com.mirovio.xboss.module.shop.callback.IStoreProductListRequestCallback;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Own shop products through requestSuccess; removal through requestRemoveBossShopProduct.
 */
public class IStoreProductListInteractorImpl implements IStoreProductListInteractor {

    @Override
    public Subscription bossShopInfo(RequestCallback callback, String para, String page, String pageSize, String key) {
        // Uses the same myBossShopInfo call as IMyShopInfoInteractorImpl; the page reaches the
        // callback through its usual success method.
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).myBossShopInfo(para, page, pageSize, key), callback);
    }

    @Override
    public Subscription removeBossShopProduct(final IStoreProductListRequestCallback callback, String para, String key, String productIds) {
        // productIds is passed through unchanged. The removal reply goes to
        // requestRemoveBossShopProduct, so the presenter handles it apart from the list reply.
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).removeBossShopProduct(para, key, productIds), callback,
                new Action1<BaseData>() {
                    @Override
                    public void call(BaseData result) {
                        callback.requestRemoveBossShopProduct(result);
                    }
                });
    }
}
