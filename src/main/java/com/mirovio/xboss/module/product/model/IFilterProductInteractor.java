/*
 * Starts the category and brand requests for an id, and each returns an RxJava Subscription that
 * can be unsubscribed. brand needs the callback type that has getBrand.
 */
package com.mirovio.xboss.module.product.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.module.product.callback.IFilterProductRequestCallback;

import rx.Subscription;

public interface IFilterProductInteractor {
    Subscription category(RequestCallback callback, String id);

    Subscription brand(IFilterProductRequestCallback callback, String id);
}
