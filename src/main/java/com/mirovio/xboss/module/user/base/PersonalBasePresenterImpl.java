/*
 * Joins BasePresenterImpl to IPersonalRequestCallback<T> without implementing its methods, so
 * concrete subclasses must implement them and can then serve as the callback of logOut.
 */
package com.mirovio.xboss.module.user.base;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.module.user.callback.IPersonalRequestCallback;

/**
 * Base presenter for presenters that also receive the extra results of IPersonalRequestCallback.
 */
public abstract class PersonalBasePresenterImpl<V extends BaseView, T> extends BasePresenterImpl<V, T> implements IPersonalRequestCallback<T> {

    public PersonalBasePresenterImpl(V view) {
        super(view);
    }
}
