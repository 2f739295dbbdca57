/*
 * Starts the allBrand request from a JSON string, reporting to the callback and returning a
 * Subscription.
 */
package com.mirovio.xboss.module.international.model;

import com.mirovio.xboss.callback.RequestCallback;

import rx.Subscription;

public interface IAllBrandInteractor {
    /**
     * 国际商品品牌列表
     *
     * @param json
     */
    Subscription allBrand(RequestCallback callback, String json);
}
