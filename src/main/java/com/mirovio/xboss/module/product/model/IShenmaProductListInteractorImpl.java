/*
 * Loads the Shenma product list through RetrofitManager's shenmaProducts call on HTTP_HOST,
 * subscribed by RequestSubscriber so the callback gets the outcome.
 */
package com.mirovio.xboss.module.product.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;

import rx.Subscription;

/**
 * Shenma product list.
 */
public class IShenmaProductListInteractorImpl implements IShenmaProductListInteractor {

    /**
     * para is forwarded unchanged; the Subscription is returned so the request can be cancelled.
     */
    @Override
    public Subscription shenmaProductList(RequestCallback callback, String para) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).shenmaProducts(para), callback);
    }
}
