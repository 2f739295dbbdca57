/*
 * Declares the two calls of the school-info screen, each taking a Context. bindSchoolInfo carries
 * accessToken, openid, authConsumerKey, loginType and bindType, the same login fields that
 * IBindSchoolInfoInteractorImpl.requestBindSchoolInfo accepts.
 */
package com.mirovio.xboss.module.user.presenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenter;

/**
 * School-info presenter after a third-party login: loads regions and binds the school details.
 */
public interface IBindSchoolInfoPresenter extends BasePresenter {
    void areaRegion(Context context);

    void bindSchoolInfo(Context context, String requestJson, String idkey, String userName, String school,
                        String accessToken, String openid, String authConsumerKey, String loginType, String bindType);
}
