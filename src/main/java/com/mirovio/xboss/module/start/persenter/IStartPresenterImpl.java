/*
 * Builds a delSession request from account params and sends it through IStartInteractorImpl. The
 * outcome goes to IStartView: on success the BaseData is passed to logOut, and on any error
 * logOutFail is called and the message is dropped.
 */
package com.mirovio.xboss.module.start.persenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.entity.BaseData;
import com.mirovio.xboss.module.start.model.IStartInteractorImpl;
import com.mirovio.xboss.module.start.view.IStartView;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;

public class IStartPresenterImpl extends BasePresenterImpl<IStartView, BaseData> implements IStartPresenter {

    public IStartPresenterImpl(IStartView homeView) {
        super(homeView);
    }

    @Override
    public void requestSuccess(BaseData productGsonResult) {
        mView.logOut(productGsonResult);
    }

    @Override
    public void requestError(String msg) {
        mView.logOutFail();
    }

    @Override
    public void LogOut(Context context) {
        RequestParams params = new RequestParams();
        params.setMethod("delSession");
        String param = ParamsBuilder.buildAccountParams(context, params, false).toString();
        // The Subscription is kept in the inherited mSubscription as a handle on the running
        // request. Passing this as the callback makes requestSuccess or requestError the
        // completion path.
        mSubscription = new IStartInteractorImpl().logOut(this, param);
    }
}
