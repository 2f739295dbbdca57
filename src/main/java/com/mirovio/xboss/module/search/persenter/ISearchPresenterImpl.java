/*
 * Runs a search-list request through a new interactor and passes the GsonResult to the view. This
 * presenter serves as the interactor's callback, and the returned Subscription is stored in
 * mSubscription.
 */
package com.mirovio.xboss.module.search.persenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.module.search.model.ISearchListInteractorImpl;
import com.mirovio.xboss.module.search.view.ISearchListView;

public class ISearchPresenterImpl extends BasePresenterImpl<ISearchListView, GsonResult> implements ISearchListPresenter {
    public ISearchPresenterImpl(ISearchListView view) {
        super(view);
    }

    @Override
    public void searchList(Context context, String key) {
        mSubscription = new ISearchListInteractorImpl().searchList(this, key);
    }


    @Override
    public void requestSuccess(GsonResult result) {
        // Unlike the other search presenters, this one does not call the base requestSuccess
        // before the view gets the result.
        mView.searchList(result);
    }

}
