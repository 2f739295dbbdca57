/*
 * Drives the product detail requests, each built from RetrofitManager for HTTP_HOST and returning
 * its Subscription so it can be cancelled. productInfo uses the plain RequestSubscriber.subscribe.
 * The four actions each pass an extra Action1 that forwards their BaseData reply to a matching
 * callback method. That lets one IProductInfoRequestCallback receive the detail and each action's
 * answer separately.
 */
package com.mirovio.xboss.module.product.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.entity.BaseData;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;
import com.mirovio.xboss.module.product.callback.IProductInfoRequestCallback;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Product detail through requestSuccess; support, favourite and boss-shop add/remove through their own hooks.
 */
public class IProductInfoInteractorImpl implements IProductInfoInteractor {

    /**
     * bossShopMagicalNum is sent to RetrofitManager's productInfo beside para, unchanged.
     */
    @Override
    public Subscription productInfo(RequestCallback callback, String para, String bossShopMagicalNum) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).productInfo(para, bossShopMagicalNum), callback);
    }

    /**
     * The Action1 sends the support reply to callback.support; callback is final so the anonymous
     * class can capture it.
     */
    @Override
    public Subscription support(final IProductInfoRequestCallback callback, String para) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).support(para), callback,
                new Action1<BaseData>() {
                    @Override
                    public void call(BaseData result) {
                        callback.support(result);
                    }
                });
    }

    /**
     * Same shape as support, with the reply going to callback.collect.
     */
    @Override
    public Subscription collect(final IProductInfoRequestCallback callback, String para) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).collect(para), callback,
                new Action1<BaseData>() {
                    @Override
                    public void call(BaseData result) {
                        callback.collect(result);
                    }
                });
    }

    /**
     * key and productIds travel beside para to storeAddProduct, and the reply reaches
     * callback.addStore.
     */
    @Override
    public Subscription addStore(final IProductInfoRequestCallback callback, String para, String key, String productIds) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).storeAddProduct(para, key, productIds), callback,
                new Action1<BaseData>() {
                    @Override
                    public void call(BaseData result) {
                        callback.addStore(result);
                    }
                });
    }

    /**
     * Mirror of addStore that uses storeDelProduct, with the reply going to callback.delStore.
     */
    @Override
    public Subscription delStore(final IProductInfoRequestCallback callback, String para, String key, String productIds) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).storeDelProduct(para, key, productIds), callback,
                new Action1<BaseData>() {
                    @Override
                    public void call(BaseData result) {
                        callback.delStore(result);
                    }
                });
    }
}
