/*
 * Starts the theme request through a new IThemeProductListInteractorImpl, passing itself as the
 * callback and keeping the Subscription in mSubscription. A successful ProductGsonResult arrives
 * at requestSuccess and goes unchanged to the view's themeProductList.
 */
package com.mirovio.xboss.module.product.persenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.entity.product.ProductGsonResult;
import com.mirovio.xboss.module.product.model.IThemeProductListInteractorImpl;
import com.mirovio.xboss.module.product.view.IThemeProductListView;

public class IThemeProductListPresenterImpl extends BasePresenterImpl<IThemeProductListView, ProductGsonResult> implements
        IThemeProductListPresenter {

    public IThemeProductListPresenterImpl(IThemeProductListView view) {
        super(view);
    }

    @Override
    public void requestSuccess(ProductGsonResult result) {
        mView.themeProductList(result);
    }

    @Override
    public void themeProductList(Context context, String id) {
        mSubscription = new IThemeProductListInteractorImpl().themeProductList(this, id);
    }
}
