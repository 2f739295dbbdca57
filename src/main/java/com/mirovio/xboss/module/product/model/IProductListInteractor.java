/*
 * Starts a product list request for a url, a data string and a cacheType, and returns its
 * Subscription.
 */
package com.mirovio.xboss.module.product.model;

import com.mirovio.xboss.callback.RequestCallback;

import rx.Subscription;

public interface IProductListInteractor {
    Subscription productList(RequestCallback callback, String url, String data,
                             String cacheType);
}
