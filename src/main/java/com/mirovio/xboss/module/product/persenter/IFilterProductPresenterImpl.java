/*
 * Passes filter requests to a fresh IFileterProductInteractorImpl and hands the results back to
 * the view, acting as the callback itself. Category results arrive through requestSuccess as a
 * CategoryGsonResult and go to getCategory. Brand results arrive through getBrand and go to the
 * view's getBrand.
 */
package com.mirovio.xboss.module.product.persenter;

import android.content.Context;

import com.mirovio.xboss.entity.category.CategoryGsonResult;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.module.product.base.FilterProductBasePresenterImpl;
import com.mirovio.xboss.module.product.model.IFileterProductInteractorImpl;
import com.mirovio.xboss.module.product.view.IFilterProductView;

public class IFilterProductPresenterImpl extends FilterProductBasePresenterImpl<IFilterProductView, CategoryGsonResult> implements
        IFilterProductPresenter {

    public IFilterProductPresenterImpl(IFilterProductView view) {
        super(view);
    }

    @Override
    public void brand(Context context, String storeid) {
        // Assigning mSubscription replaces any earlier value, so only the latest request's
        // Subscription is held here.
        mSubscription = new IFileterProductInteractorImpl().brand(this, storeid);
    }

    @Override
    public void category(Context context, String storeid) {
        mSubscription = new IFileterProductInteractorImpl().category(this, storeid);
    }

    @Override
    public void requestSuccess(CategoryGsonResult result) {
        mView.getCategory(result);
    }

    @Override
    public void getBrand(GsonResult result) {
        mView.getBrand(result);
    }
}
