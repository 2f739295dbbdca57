/*
 * Presenter contract for submitting a single registration code string.
 */
package com.mirovio.xboss.module.user.presenter;

import com.mirovio.xboss.base.BasePresenter;

public interface IThirdBindRegistPresenter extends BasePresenter {
    void registCode(String code);
}
