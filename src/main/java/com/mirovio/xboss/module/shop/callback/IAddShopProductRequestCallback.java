/*
 * Callback for the add-product screen. It adds a joinBossShop hook that takes a BaseData reply.
 */
package com.mirovio.xboss.module.shop.callback;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.entity.BaseData;

public interface IAddShopProductRequestCallback<T> extends RequestCallback<T> {
    void joinBossShop(BaseData baseData);
}
