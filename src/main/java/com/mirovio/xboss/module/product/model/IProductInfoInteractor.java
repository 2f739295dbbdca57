/*
 * Declares the product detail request plus four action requests, each returning a Subscription.
 * Only productInfo accepts the plain callback. The action methods need IProductInfoRequestCallback
 * so each result can reach its matching hook, and the store methods also take a store id and a
 * supplier id.
 */
package com.mirovio.xboss.module.product.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.module.product.callback.IProductInfoRequestCallback;

import rx.Subscription;

public interface IProductInfoInteractor {
    Subscription productInfo(RequestCallback callback, String id, String customerId);

    Subscription support(IProductInfoRequestCallback callback, String id);

    Subscription collect(IProductInfoRequestCallback callback, String id);

    Subscription addStore(IProductInfoRequestCallback callback, String id, String storeId, String supplierId);

    Subscription delStore(IProductInfoRequestCallback callback, String id, String storeId, String supplierId);

}
