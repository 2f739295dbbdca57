/*
 * Runs a store search through a new interactor and delivers the parsed SearchResultGsonResult to
 * the view. This presenter serves as the interactor's callback. The returned Subscription is kept
 * in mSubscription.
 */
package com.mirovio.xboss.module.search.persenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.entity.search.SearchResultGsonResult;
import com.mirovio.xboss.module.search.model.ISearchStoreResultInteractorImpl;
import com.mirovio.xboss.module.search.view.ISearchStoreResultView;

public class ISearchStoreResultPresenterImpl extends BasePresenterImpl<ISearchStoreResultView, SearchResultGsonResult> implements ISearchStoreResultPresenter {
    public ISearchStoreResultPresenterImpl(ISearchStoreResultView view) {
        super(view);
    }

    @Override
    public void requestSuccess(SearchResultGsonResult result) {
        // The base success handling runs first, then the view is given the result.
        super.requestSuccess(result);
        mView.searchStoreResult(result);
    }

    @Override
    public void searchStoreResult(Context context, String key) {
        // Each call builds a fresh interactor and replaces the stored subscription reference.
        mSubscription = new ISearchStoreResultInteractorImpl().searchStoreResult(this, key);
    }


}
