/*
 * Starts the shenma request through a new IShenmaProductListInteractorImpl, passing itself as the
 * callback and keeping the Subscription in mSubscription. A successful ProductGsonResult arrives
 * at requestSuccess and is handed unchanged to the view's shenmaProductList.
 */
package com.mirovio.xboss.module.product.persenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.entity.product.ProductGsonResult;
import com.mirovio.xboss.module.product.model.IShenmaProductListInteractorImpl;
import com.mirovio.xboss.module.product.view.IShenmaProductListView;

public class IShenmaProductListPresenterImpl extends BasePresenterImpl<IShenmaProductListView, ProductGsonResult> implements
        IShenmaProductListPresenter {

    public IShenmaProductListPresenterImpl(IShenmaProductListView view) {
        super(view);
    }

    @Override
    public void requestSuccess(ProductGsonResult result) {
        mView.shenmaProductList(result);
    }

    @Override
    public void shenmaProductList(Context context, String storeId) {
        mSubscription = new IShenmaProductListInteractorImpl().shenmaProductList(this, storeId);
    }
}
