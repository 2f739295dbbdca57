/*
 * Sends the global-home request through a new IGloBalHomeInteractorImpl, with itself as the
 * callback, and stores the returned Subscription in mSubscription. A successful SgintGsonResult
 * goes through the base requestSuccess first and is then passed to the view's gloalHome.
 */
package com.mirovio.xboss.module.international.persenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.module.international.entity.SgintGsonResult;
import com.mirovio.xboss.module.international.model.IGloBalHomeInteractorImpl;
import com.mirovio.xboss.module.international.view.IGlobalHomeView;

/**
 * 跨境海淘信息获取接口
 * 
 */
public class IGlobalHomePresenterImpl extends
		BasePresenterImpl<IGlobalHomeView, SgintGsonResult> implements
		IGlobalHomePresenter {

	public IGlobalHomePresenterImpl(IGlobalHomeView view) {
		super(view);
	}

	@Override
	public void requestSuccess(SgintGsonResult result) {
		super.requestSuccess(result);
		mView.gloalHome(result);
	}

	@Override
	public void globalHome(Context context, String content) {
		mSubscription = new IGloBalHomeInteractorImpl().globallHome(this,
				content);
	}

}
