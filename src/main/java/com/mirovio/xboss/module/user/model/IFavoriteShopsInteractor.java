/*
 * Fetches favorite shops for a request JSON string; results go to the generic callback.
 */
package com.mirovio.xboss.module.user.model;

import com.mirovio.xboss.callback.RequestCallback;

import rx.Subscription;

public interface IFavoriteShopsInteractor {
    Subscription favoriteShops(RequestCallback requestCallback,String requestJson);
}
