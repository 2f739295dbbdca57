/*
 * Sends the mobile number, code and third string unchanged to ISmsRegistInteractorImpl, then
 * passes the returned SmsRegisterData to the view.
 */
package com.mirovio.xboss.module.user.presenter;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.entity.user.SmsRegisterData;
import com.mirovio.xboss.module.user.model.ISmsRegistInteractorImpl;
import com.mirovio.xboss.module.user.view.ISmsRegisteView;

public class ISmsRegistPresenterImpl extends BasePresenterImpl<ISmsRegisteView, SmsRegisterData>
        implements ISmsRegistPresenter {

    public ISmsRegistPresenterImpl(ISmsRegisteView mView) {
        super(mView);
    }

    @Override
    public void registCode(String mobile, String code, String deviceId) {
        // The interactor receives this presenter as its callback and replies through
        // requestSuccess. The new subscription handle replaces any previous one.
        mSubscription = new ISmsRegistInteractorImpl().registCode(this, mobile, code, deviceId);
    }

    @Override
    public void requestSuccess(SmsRegisterData registerData) {
        mView.registCode(registerData);
    }
}
