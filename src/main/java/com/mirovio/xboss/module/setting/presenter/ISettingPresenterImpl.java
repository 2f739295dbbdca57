/*
 * Settings presenter that turns screen calls into interactor requests and routes each response
 * back to ISettingView. Version-info results reach requestSuccess through the base callback, while
 * logout results arrive through the separate loginOut hook. Both requests store their Subscription
 * in the shared mSubscription field, so a later request replaces the handle of an earlier one.
 */
package com.mirovio.xboss.module.setting.presenter;

import android.content.Context;

import com.mirovio.xboss.entity.BaseData;
import com.mirovio.xboss.entity.update.UpdateGsonResult;
import com.mirovio.xboss.module.setting.base.SettingBasePresenterImpl;
import com.mirovio.xboss.module.setting.model.ISettingInteractorImpl;
import com.mirovio.xboss.module.setting.view.ISettingView;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;

public class ISettingPresenterImpl extends SettingBasePresenterImpl<ISettingView, UpdateGsonResult> implements ISettingPresenter {
    public ISettingPresenterImpl(ISettingView view) {
        super(view);
    }

    @Override
    public void updateVersionInfo(Context context, String device) {
        mSubscription = new ISettingInteractorImpl().updateVersionInfo(this, device);
    }

    @Override
    public void logOut(Context context) {
        RequestParams requestParams = new RequestParams();
        requestParams.setMethod("delSession");
        // Account params wrap the delSession request, and the built object is passed on to the
        // interactor as a string.
        String s = ParamsBuilder.buildAccountParams(context, requestParams, false).toString();
        mSubscription = new ISettingInteractorImpl().logOut(this, s);
    }

    @Override
    public void requestSuccess(UpdateGsonResult result) {
        mView.updateVerionInfo(result);
    }

    @Override
    public void loginOut(BaseData result) {
        mView.logOut(result);
    }
}
