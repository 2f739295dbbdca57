/*
 * Joins BasePresenterImpl to IUserRequestCallback<T> without implementing its methods, so concrete
 * subclasses must implement them and can serve as the callback of requestThirdLogin and
 * wechatToken.
 */
package com.mirovio.xboss.module.user.base;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.module.user.callback.IUserRequestCallback;

/**
 * Base presenter for presenters that also receive the extra results of IUserRequestCallback.
 */
public abstract class UserBasePresenterImpl<V extends BaseView, T> extends BasePresenterImpl<V, T> implements IUserRequestCallback<T> {

    public UserBasePresenterImpl(V view) {
        super(view);
    }
}
