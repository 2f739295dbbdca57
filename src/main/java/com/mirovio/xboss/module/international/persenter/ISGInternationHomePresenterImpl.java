/*
 * Sends its request through a new ISGInternationHomeInteractorImpl, with itself as the callback,
 * and keeps the Subscription in mSubscription. A successful ProductGsonResult first runs through
 * the base requestSuccess and then goes to the view's SGInternationHome, so the view sees it only
 * after the base handling.
 */
package com.mirovio.xboss.module.international.persenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.entity.product.ProductGsonResult;
import com.mirovio.xboss.module.international.model.ISGInternationHomeInteractorImpl;
import com.mirovio.xboss.module.international.view.ISGInternationHomeView;

public class ISGInternationHomePresenterImpl extends
		BasePresenterImpl<ISGInternationHomeView, ProductGsonResult> implements
		ISGInternationHomePresenter {

	public ISGInternationHomePresenterImpl(ISGInternationHomeView view) {
		super(view);
	}

	@Override
	public void requestSuccess(ProductGsonResult result) {
		super.requestSuccess(result);
		mView.SGInternationHome(result);
	}

	@Override
	public void sgInternationHome(Context context, String content) {
		mSubscription = new ISGInternationHomeInteractorImpl()
				.SGInternationHome(this, content);
	}

}
