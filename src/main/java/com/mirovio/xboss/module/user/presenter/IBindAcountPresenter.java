/*
 * Binds an existing account, given its login id and password, to a third-party identity.
 */
package com.mirovio.xboss.module.user.presenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenter;

/**
 * Description:控制器
 */

public interface IBindAcountPresenter extends BasePresenter {
    void bindLogin(Context context, String loginId, String loginPwd, String openId, String unionId, String nickName, String headImageUrl);
}
