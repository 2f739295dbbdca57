/*
 * Joins BasePresenterImpl to INewTeamRequestCallback<T> without implementing its methods, so
 * concrete subclasses must implement them and can then serve as the callback of confirmMessage.
 */
package com.mirovio.xboss.module.user.base;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.module.user.callback.INewTeamRequestCallback;

/**
 * Base presenter for presenters that also receive the extra results of INewTeamRequestCallback.
 */
public abstract class NewTeamBasePresenterImpl<V extends BaseView, T> extends BasePresenterImpl<V, T> implements INewTeamRequestCallback<T> {

    public NewTeamBasePresenterImpl(V view) {
        super(view);
    }
}
