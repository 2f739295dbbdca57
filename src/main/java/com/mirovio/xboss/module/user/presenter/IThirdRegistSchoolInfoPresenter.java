/*
 * Declares the two calls of the third-party school-info screen, each taking a Context.
 * bindNewRegistAccount leads with requestJson and idkey, then carries the same login fields that
 * requestBindNewRegistAccount accepts.
 */
package com.mirovio.xboss.module.user.presenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenter;

/**
 * School-info presenter for accounts registered through third-party login.
 */
public interface IThirdRegistSchoolInfoPresenter extends BasePresenter {
    void areaRegion(Context context);

    void bindNewRegistAccount(Context context, String requestJson, String idkey, String name, String school,
                              String accessToken, String openid, String authConsumerKey, String loginType,
                              String bindType);
}
