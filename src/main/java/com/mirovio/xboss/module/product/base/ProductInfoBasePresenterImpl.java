/*
 * Adds no behaviour: it joins BasePresenterImpl with IProductInfoRequestCallback, so a detail
 * presenter fits wherever either is expected. Being abstract, it leaves to its subclasses any
 * callback methods it does not inherit.
 */
package com.mirovio.xboss.module.product.base;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.module.product.callback.IProductInfoRequestCallback;

/**
 * Base presenter for presenters that also receive the extra results of IProductInfoRequestCallback.
 */
public abstract class ProductInfoBasePresenterImpl<V extends BaseView, T> extends BasePresenterImpl<V, T> implements IProductInfoRequestCallback<T> {

    public ProductInfoBasePresenterImpl(V view) {
        super(view);
    }
}
