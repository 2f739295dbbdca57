/*
 * Product-list callback adding requestRemoveBossShopProduct, a hook for the BaseData reply to a
 * product removal.
 */
package com.mirovio.xboss.module.shop.callback;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.entity.BaseData;

public interface IStoreProductListRequestCallback<T> extends RequestCallback<T> {
    void requestRemoveBossShopProduct(BaseData baseData);
}
