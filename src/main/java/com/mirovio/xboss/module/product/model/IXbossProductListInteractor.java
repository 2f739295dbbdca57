/*
 * Starts the xboss product list request for an id and returns its Subscription.
 */
package com.mirovio.xboss.module.product.model;

import com.mirovio.xboss.callback.RequestCallback;

import rx.Subscription;

public interface IXbossProductListInteractor {
    Subscription xbossProductList(RequestCallback callback, String id);
}
