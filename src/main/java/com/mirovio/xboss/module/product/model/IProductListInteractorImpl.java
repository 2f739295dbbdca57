/*
 * Loads a product list by subscribing RetrofitManager's productList call on HTTP_HOST through
 * RequestSubscriber on behalf of the callback.
 */
package com.mirovio.xboss.module.product.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;

import rx.Subscription;

/**
 * Product list ("getProductList"); reqSource and reqRegion travel beside para.
 */
public class IProductListInteractorImpl implements IProductListInteractor {

    /**
     * All three strings go to productList unchanged, in the order para, reqSource, reqRegion.
     */
    @Override
    public Subscription productList(RequestCallback callback, String para, String reqSource, String reqRegion) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).productList(para, reqSource, reqRegion), callback);
    }
}
