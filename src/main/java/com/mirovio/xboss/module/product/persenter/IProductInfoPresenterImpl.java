/*
 * Connects the product detail view to IProductInfoInteractorImpl. Each request method builds a new
 * interactor, passes this presenter as the callback and keeps the returned Subscription in
 * mSubscription. Results come back on two paths. The product itself goes through requestSuccess to
 * productInfo, and each action's BaseData goes through the same-named overload, which forwards it
 * to the matching view method.
 */
package com.mirovio.xboss.module.product.persenter;

import android.content.Context;

import com.mirovio.xboss.entity.BaseData;
import com.mirovio.xboss.entity.product.ProductGsonResult;
import com.mirovio.xboss.module.product.base.ProductInfoBasePresenterImpl;
import com.mirovio.xboss.module.product.model.IProductInfoInteractorImpl;
import com.mirovio.xboss.module.product.view.IProductInfoView;

public class IProductInfoPresenterImpl extends ProductInfoBasePresenterImpl<IProductInfoView, ProductGsonResult> implements
        IProductInfoPresenter {

    public IProductInfoPresenterImpl(IProductInfoView view) {
        super(view);
    }

    @Override
    public void productInfo(Context context, String pid, String customerId) {
        mSubscription = new IProductInfoInteractorImpl().productInfo(this, pid, customerId);
    }

    @Override
    public void support(Context context, String pid) {
        mSubscription = new IProductInfoInteractorImpl().support(this, pid);
    }

    @Override
    public void collect(Context context, String pid) {
        mSubscription = new IProductInfoInteractorImpl().collect(this, pid);
    }

    @Override
    public void addStore(Context context, String pid, String storeId, String customerId) {
        // customerId fills the interactor's supplierId parameter, and storeId keeps the same
        // position. delStore below passes its arguments the same way.
        mSubscription = new IProductInfoInteractorImpl().addStore(this, pid, storeId, customerId);
    }

    @Override
    public void delStore(Context context, String pid, String storeId, String customerId) {
        mSubscription = new IProductInfoInteractorImpl().delStore(this, pid, storeId, customerId);

    }

    @Override
    public void support(BaseData data) {
        mView.support(data);
    }

    @Override
    public void collect(BaseData data) {
        mView.collect(data);
    }

    @Override
    public void addStore(BaseData data) {
        mView.addStore(data);
    }

    @Override
    public void delStore(BaseData data) {
        mView.delStore(data);
    }

    @Override
    public void requestSuccess(ProductGsonResult result) {
        mView.productInfo(result);
    }
}
