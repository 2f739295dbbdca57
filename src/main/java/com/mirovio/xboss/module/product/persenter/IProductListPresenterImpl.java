/*
 * Loads a product list through a new IProductListInteractorImpl, registering itself as the
 * callback and keeping the Subscription in mSubscription. A successful ProductGsonResult goes
 * straight to the view's productList.
 */
package com.mirovio.xboss.module.product.persenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.entity.product.ProductGsonResult;
import com.mirovio.xboss.module.product.model.IProductListInteractorImpl;
import com.mirovio.xboss.module.product.view.IProductListView;

public class IProductListPresenterImpl extends BasePresenterImpl<IProductListView, ProductGsonResult> implements IProductListPresenter {

    public IProductListPresenterImpl(IProductListView view) {
        super(view);
    }

    @Override
    public void requestSuccess(ProductGsonResult result) {
        mView.productList(result);

    }

    @Override
    public void productList(Context context, String url, String cacheKey, String cacheType) {
        // cacheKey is passed as the interactor's data parameter.
        mSubscription = new IProductListInteractorImpl().productList(this,url,cacheKey,cacheType);
    }
}
