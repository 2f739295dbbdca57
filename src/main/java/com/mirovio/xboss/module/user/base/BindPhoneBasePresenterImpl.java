/*
 * Abstract presenter base that adds the callback methods of IBindPhoneRequestCallback to
 * BasePresenterImpl and leaves them to subclasses; the constructor only passes the view up.
 */
package com.mirovio.xboss.module.user.base;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.module.user.callback.IBindPhoneRequestCallback;

/**
 * Base presenter for presenters that also receive the extra results of IBindPhoneRequestCallback.
 */
public abstract class BindPhoneBasePresenterImpl<V extends BaseView, T> extends BasePresenterImpl<V, T> implements IBindPhoneRequestCallback<T> {

    public BindPhoneBasePresenterImpl(V view) {
        super(view);
    }
}
