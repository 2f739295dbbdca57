/*
 * Starts the xboss request through a new IXbossProductListInteractorImpl, passing itself as the
 * callback and keeping the Subscription in mSubscription. A successful ProductGsonResult arrives
 * at requestSuccess and is handed unchanged to the view's xbossProductList.
 */
package com.mirovio.xboss.module.product.persenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.entity.product.ProductGsonResult;
import com.mirovio.xboss.module.product.model.IXbossProductListInteractorImpl;
import com.mirovio.xboss.module.product.view.IXbossProductListView;

public class IXbossProductListPresenterImpl extends BasePresenterImpl<IXbossProductListView, ProductGsonResult> implements
        IXbossProductListPresenter {

    public IXbossProductListPresenterImpl(IXbossProductListView view) {
        super(view);
    }

    @Override
    public void requestSuccess(ProductGsonResult result) {
        mView.xbossProductList(result);
    }

    @Override
    public void xbossProductList(Context context, String storeId) {
        mSubscription = new IXbossProductListInteractorImpl().xbossProductList(this, storeId);
    }
}
