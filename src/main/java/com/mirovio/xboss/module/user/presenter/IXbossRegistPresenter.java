/*
 * Presenter contract that submits one registration code string.
 */
package com.mirovio.xboss.module.user.presenter;

import com.mirovio.xboss.base.BasePresenter;

public interface IXbossRegistPresenter extends BasePresenter {
    void registCode(String code);
}
