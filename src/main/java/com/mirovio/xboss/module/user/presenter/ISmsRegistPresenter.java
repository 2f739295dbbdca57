/*
 * Presenter contract for submitting a phone number, a code and one more string for registration.
 */
package com.mirovio.xboss.module.user.presenter;

import com.mirovio.xboss.base.BasePresenter;

public interface ISmsRegistPresenter extends BasePresenter {
    void registCode(String phone, String code, String inviteCode);
}
