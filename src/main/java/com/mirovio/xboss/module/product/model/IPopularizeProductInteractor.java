/*
 * Starts the popularize product request for an id and returns its Subscription.
 */
package com.mirovio.xboss.module.product.model;

import com.mirovio.xboss.callback.RequestCallback;

import rx.Subscription;

public interface IPopularizeProductInteractor {
    Subscription popularizeProduct(RequestCallback callback, String id);
}
