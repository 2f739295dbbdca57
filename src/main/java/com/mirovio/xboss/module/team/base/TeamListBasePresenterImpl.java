/*
 * Abstract presenter base that adds the callback methods of ITeamListRequestCallback to
 * BasePresenterImpl and leaves them to subclasses; the constructor only passes the view up.
 */
package com.mirovio.xboss.module.team.base;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.module.team.callback.ITeamListRequestCallback;

/**
 * Base presenter for presenters that also receive the extra results of ITeamListRequestCallback.
 */
public abstract class TeamListBasePresenterImpl<V extends BaseView, T> extends BasePresenterImpl<V, T> implements ITeamListRequestCallback<T> {

    public TeamListBasePresenterImpl(V view) {
        super(view);
    }
}
