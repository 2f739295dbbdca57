/*
 * Widens the generic request callback with a second result hook that takes a product result.
 */
package com.mirovio.xboss.module.team.callback;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.entity.product.ProductGsonResult;

public interface IMyTeamRequestCallback<T> extends RequestCallback<T> {
    void populaprizeGoods(ProductGsonResult product);
}
