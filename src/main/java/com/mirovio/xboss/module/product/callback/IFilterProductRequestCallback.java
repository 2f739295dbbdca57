/*
 * Extends the generic request callback with a getBrand hook that receives the GsonResult of a
 * brand request.
 */
package com.mirovio.xboss.module.product.callback;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.entity.common.GsonResult;

public interface IFilterProductRequestCallback<T> extends RequestCallback<T> {
    void getBrand(GsonResult result);
}
