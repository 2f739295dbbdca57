/*
 * Starts the brand request through a new IAllBrandInteractorImpl, passing itself as the
 * RequestCallback and keeping the returned Subscription in mSubscription. On success it runs the
 * base requestSuccess first and then hands the GsonResult to the view's allBrand.
 */
package com.mirovio.xboss.module.international.persenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.module.international.model.IAllBrandInteractorImpl;
import com.mirovio.xboss.module.international.view.IAllBrandView;

public class IAllBrandPresenterImpl extends
		BasePresenterImpl<IAllBrandView, GsonResult> implements
		IAllBrandPresenter {

	public IAllBrandPresenterImpl(IAllBrandView view) {
		super(view);
	}

	@Override
	public void allBrand(Context context, String content) {
		mSubscription = new IAllBrandInteractorImpl().allBrand(this, content);
	}

	@Override
	public void requestSuccess(GsonResult result) {
		super.requestSuccess(result);
		mView.allBrand(result);
	}

}
