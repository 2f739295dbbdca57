/*
 * Fetches favorite goods for the given request JSON, reports through the generic callback, and
 * returns the RxJava Subscription.
 */
package com.mirovio.xboss.module.user.model;

import com.mirovio.xboss.callback.RequestCallback;

import rx.Subscription;

/**
 * Description:商品收藏交互
 */

public interface IFavoriteGoodsInteractor {
    Subscription favoriteGoods(RequestCallback requestCallback,String requestJson);
}
