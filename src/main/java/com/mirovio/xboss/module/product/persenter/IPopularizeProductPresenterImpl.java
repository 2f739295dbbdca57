/*
 * Starts the popularize request through a new IPopularizeProductInteractorImpl, passing itself as
 * the callback and keeping the Subscription in mSubscription. A successful ProductGsonResult
 * arrives at requestSuccess and is handed unchanged to the view's popularizeProduct.
 */
package com.mirovio.xboss.module.product.persenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.entity.product.ProductGsonResult;
import com.mirovio.xboss.module.product.model.IPopularizeProductInteractorImpl;
import com.mirovio.xboss.module.product.view.IPopularizeProductView;

public class IPopularizeProductPresenterImpl extends BasePresenterImpl<IPopularizeProductView, ProductGsonResult> implements
        IPopularizeProductPresenter {

    public IPopularizeProductPresenterImpl(IPopularizeProductView view) {
        super(view);
    }

    @Override
    public void popularizeProduct(Context context, String storeid) {
        mSubscription = new IPopularizeProductInteractorImpl().popularizeProduct(this, storeid);
    }

    @Override
    public void requestSuccess(ProductGsonResult result) {
        mView.popularizeProduct(result);
    }
}
