/*
 * Feedback presenter that forwards prebuilt params to the suggestion interactor and hands the
 * GsonResult back to ISuggestionView.feedback. The request's Subscription is kept in the inherited
 * mSubscription field.
 */
package com.mirovio.xboss.module.setting.presenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.module.setting.model.ISuggestionInteractorImpl;
import com.mirovio.xboss.module.setting.view.ISuggestionView;

public class ISuggestionPresenterImpl extends BasePresenterImpl<ISuggestionView, GsonResult> implements ISuggestionPresenter {
    public ISuggestionPresenterImpl(ISuggestionView view) {
        super(view);
    }

    @Override
    public void feedback(Context context, String params) {
        // The presenter is itself the callback, so a successful reply lands in requestSuccess
        // below.
        mSubscription=new ISuggestionInteractorImpl().feedBack(this,params);
    }

    @Override
    public void requestSuccess(GsonResult result) {
        mView.feedback(result);
    }
}
