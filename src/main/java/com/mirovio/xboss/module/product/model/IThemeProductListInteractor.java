/*
 * Starts the theme product list request for an id and returns its Subscription.
 */
package com.mirovio.xboss.module.product.model;

import com.mirovio.xboss.callback.RequestCallback;

import rx.Subscription;

public interface IThemeProductListInteractor {
    Subscription themeProductList(RequestCallback callback, String id);
}
