/*
 * Abstract presenter base that adds the callback methods of IStoreProductListRequestCallback to
 * BasePresenterImpl and leaves them to subclasses; the constructor only passes the view up.
 */
package com.mirovio.xboss.module.shop.base;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.module.shop.callback.IStoreProductListRequestCallback;

/**
 * Base presenter for presenters that also receive the extra results of IStoreProductListRequestCallback.
 */
public abstract class StoreProductListBasePresenterImpl<V extends BaseView, T> extends BasePresenterImpl<V, T> implements IStoreProductListRequestCallback<T> {

    public StoreProductListBasePresenterImpl(V view) {
        super(view);
    }
}
