/*
 * Works the same way as the category presenter: it uses ICategoryInteractorImpl with itself as the
 * callback, keeps the Subscription in mSubscription, and sends a successful CategoryGsonResult to
 * an ICategoryView's getCategory.
 */
package com.mirovio.xboss.module.category.presenter;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.entity.category.CategoryGsonResult;
import com.mirovio.xboss.module.category.model.ICategoryInteractorImpl;
import com.mirovio.xboss.module.category.view.ICategoryView;

public class IHomeCategoryPresenterImpl extends BasePresenterImpl<ICategoryView,CategoryGsonResult> implements IHomeCategoryPresenter{
	public IHomeCategoryPresenterImpl(ICategoryView view) {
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
