/*
 * Adds no behaviour: it joins BasePresenterImpl with IFilterProductRequestCallback, so a filter
 * presenter fits wherever either is expected. Being abstract, it leaves to its subclasses any
 * callback methods it does not inherit.
 */
package com.mirovio.xboss.module.product.base;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.module.product.callback.IFilterProductRequestCallback;

/**
 * Base presenter for presenters that also receive the extra results of IFilterProductRequestCallback.
 */
public abstract class FilterProductBasePresenterImpl<V extends BaseView, T> extends BasePresenterImpl<V, T> implements IFilterProductRequestCallback<T> {

    public FilterProductBasePresenterImpl(V view) {
        super(view);
    }
}
