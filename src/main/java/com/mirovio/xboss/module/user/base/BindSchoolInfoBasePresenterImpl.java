/*
 * Joins BasePresenterImpl to IBindSchoolInfoRequestCallback<T> without implementing its methods,
 * so concrete subclasses must implement them and can then be passed as the callback to
 * requestAreaRegion.
 */
package com.mirovio.xboss.module.user.base;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.module.user.callback.IBindSchoolInfoRequestCallback;

/**
 * Base presenter for presenters that also receive the extra results of IBindSchoolInfoRequestCallback.
 */
public abstract class BindSchoolInfoBasePresenterImpl<V extends BaseView, T> extends BasePresenterImpl<V, T> implements IBindSchoolInfoRequestCallback<T> {

    public BindSchoolInfoBasePresenterImpl(V view) {
        super(view);
    }
}
