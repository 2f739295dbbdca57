/*
 * Starts the shenma product list request for one storeld and returns its Subscription.
 */
package com.mirovio.xboss.module.product.model;

import com.mirovio.xboss.callback.RequestCallback;

import rx.Subscription;

public interface IShenmaProductListInteractor {
    Subscription shenmaProductList(RequestCallback callback, String storeld);
}
