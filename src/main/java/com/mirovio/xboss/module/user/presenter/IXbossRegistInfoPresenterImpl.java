/*
 * Backs the registration-info form. It fetches the region list with parameters built from a
 * Context and submits school info as a caller-built string, both through
 * IXbossRegistInfoInteractorImpl with a new instance per call. Region results come back through
 * requestAreaRegionSuccess and the LoginGsonResult through requestSuccess, and each is handed to
 * IRegisteInfoView.
 */
package com.mirovio.xboss.module.user.presenter;

import android.content.Context;

import com.mirovio.xboss.entity.login.LoginGsonResult;
import com.mirovio.xboss.entity.user.LoginRegion;
import com.mirovio.xboss.module.user.base.BindSchoolInfoBasePresenterImpl;
import com.mirovio.xboss.module.user.model.IXbossRegistInfoInteractorImpl;
import com.mirovio.xboss.module.user.view.IRegisteInfoView;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;

public class IXbossRegistInfoPresenterImpl extends BindSchoolInfoBasePresenterImpl<IRegisteInfoView, LoginGsonResult>
        implements IXbossRegistInfoPresenter {

    public IXbossRegistInfoPresenterImpl(IRegisteInfoView mView) {
        super(mView);
    }

    @Override
    public void areaRegion(Context mContext) {
        RequestParams requestParams = new RequestParams();
        requestParams.setMethod("getAllRegion");
        String param = ParamsBuilder.buildParams(mContext, requestParams).toString();
        mSubscription = new IXbossRegistInfoInteractorImpl().requestAreaRegion(this, param);
    }

    @Override
    public void registSchoolInfo(Context mContext, String param) {
        // Unlike areaRegion, no parameters are built here. Param is sent as given, so the caller
        // must supply the complete request string.
        mSubscription = new IXbossRegistInfoInteractorImpl().registInfo(this, param);
    }

    @Override
    public void requestSuccess(LoginGsonResult userGsonResult) {
        mView.bindSchoolInfo(userGsonResult);
    }

    @Override
    public void requestAreaRegionSuccess(LoginRegion loginRegion) {
        mView.areaRegion(loginRegion);
    }
}
