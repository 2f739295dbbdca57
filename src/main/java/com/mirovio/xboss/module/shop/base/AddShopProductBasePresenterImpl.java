/*
 * Abstract presenter base that adds the callback methods of IAddShopProductRequestCallback to
 * BasePresenterImpl and leaves them to subclasses; the constructor only passes the view up.
 */
package com.mirovio.xboss.module.shop.base;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.module.shop.callback.IAddShopProductRequestCallback;

/**
 * Base presenter for presenters that also receive the extra results of IAddShopProductRequestCallback.
 */
public abstract class AddShopProductBasePresenterImpl<V extends BaseView, T> extends BasePresenterImpl<V, T> implements IAddShopProductRequestCallback<T> {

    public AddShopProductBasePresenterImpl(V view) {
        super(view);
    }
}
