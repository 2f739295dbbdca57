/*
 * Runs a goods search through a new interactor and hands the parsed ProductGsonResult to the view.
 * The interactor reports back to this presenter, which acts as its RequestCallback. The returned
 * Subscription is kept in mSubscription.
 */
package com.mirovio.xboss.module.search.persenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.entity.product.ProductGsonResult;
import com.mirovio.xboss.module.search.model.ISearchGoodsResultInteractorImpl;
import com.mirovio.xboss.module.search.view.ISearchGoodsResultView;

public class ISearchGoodsResultPresenterImpl extends BasePresenterImpl<ISearchGoodsResultView, ProductGsonResult> implements ISearchGoodsResultPresenter {
    public ISearchGoodsResultPresenterImpl(ISearchGoodsResultView view) {
        super(view);
    }

    @Override
    public void requestSuccess(ProductGsonResult result) {
        // The base success handling runs before the view receives the result.
        super.requestSuccess(result);
        mView.searchGoodsResult(result);
    }

    @Override
    public void searchGoodsResult(Context context, String key) {
        // A fresh interactor is created for each call, with this presenter as its callback.
        mSubscription = new ISearchGoodsResultInteractorImpl().searchGoodsResult(this, key);
    }

}
