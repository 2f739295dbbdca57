/*
 * Passes the argument as the id to a new ICategoryInteractorImpl, with itself as the callback, and
 * stores the Subscription in mSubscription. A successful CategoryGsonResult goes unchanged to the
 * view's getCategory, with no filtering in between.
 */
package com.mirovio.xboss.module.category.presenter;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.entity.category.CategoryGsonResult;
import com.mirovio.xboss.module.category.model.ICategoryInteractorImpl;
import com.mirovio.xboss.module.category.view.ICategoryView;

public class ICategoryPresenterImpl extends BasePresenterImpl<ICategoryView,CategoryGsonResult> implements ICategoryPresenter{
	public ICategoryPresenterImpl(ICategoryView view) {
		super(view);
	}

	@Override
	public void getCategory(String mobile) {
		mSubscription = new ICategoryInteractorImpl().getCategory(this,mobile);
	}

	@Override
	public void requestSuccess(CategoryGsonResult data) {
		mView.getCategory(data);
	}
}
