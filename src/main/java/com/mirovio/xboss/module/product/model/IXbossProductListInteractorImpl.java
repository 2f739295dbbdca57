/*
 * Loads the Xboss product list through RetrofitManager's xbossProducts call on HTTP_HOST,
 * subscribed by RequestSubscriber for the callback.
 */
package com.mirovio.xboss.module.product.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;

import rx.Subscription;

/**
 * Xboss product list.
 */
public class IXbossProductListInteractorImpl implements IXbossProductListInteractor {

    /**
     * para is sent as given; the Subscription comes back so the request can be cancelled.
     */
    @Override
    public Subscription xbossProductList(RequestCallback callback, String para) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).xbossProducts(para), callback);
    }
}
