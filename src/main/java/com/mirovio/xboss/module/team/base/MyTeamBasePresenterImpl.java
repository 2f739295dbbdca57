/*
 * Abstract presenter base that adds the callback methods of IMyTeamRequestCallback to
 * BasePresenterImpl and leaves them to subclasses; the constructor only passes the view up.
 */
package com.mirovio.xboss.module.team.base;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.module.team.callback.IMyTeamRequestCallback;

/**
 * Base presenter for presenters that also receive the extra results of IMyTeamRequestCallback.
 */
public abstract class MyTeamBasePresenterImpl<V extends BaseView, T> extends BasePresenterImpl<V, T> implements IMyTeamRequestCallback<T> {

    public MyTeamBasePresenterImpl(V view) {
        super(view);
    }
}
