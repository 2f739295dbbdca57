/*
 * Starts the brand store request through a new IBrandInteractorImpl, with this presenter as the
 * callback, and keeps the returned Subscription in mSubscription. A successful GsonResult goes
 * unchanged to the view's getBrandStore.
 */
package com.mirovio.xboss.module.category.presenter;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.module.category.model.IBrandInteractorImpl;
import com.mirovio.xboss.module.category.view.IBrandView;

public class IBrandPresenterImpl extends BasePresenterImpl<IBrandView,GsonResult> implements IBrandPresenter{
	public IBrandPresenterImpl(IBrandView view) {
		super(view);
	}

	@Override
	public void getBrandStore(String mobile) {
		mSubscription = new IBrandInteractorImpl().getBrandStore(this,mobile);
	}

	@Override
	public void requestSuccess(GsonResult data) {
		mView.getBrandStore(data);
	}
}
