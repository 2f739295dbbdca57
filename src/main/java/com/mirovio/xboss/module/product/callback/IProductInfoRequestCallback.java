/*
 * Adds one BaseData result hook for each of support, collect, addStore and delStore on top of the
 * generic request callback.
 */
package com.mirovio.xboss.module.product.callback;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.entity.BaseData;

public interface IProductInfoRequestCallback<T> extends RequestCallback<T> {

    void support(BaseData data);

    void collect(BaseData data);

    void addStore(BaseData data);

    void delStore(BaseData data);
}
