/*
 * Adds no behaviour: it joins BasePresenterImpl with ISettingRequestCallback, so a settings
 * presenter fits wherever either is expected. Being abstract, it leaves to its subclasses any
 * callback methods it does not inherit.
 */
package com.mirovio.xboss.module.setting.base;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.module.setting.callback.ISettingRequestCallback;

/**
 * Base presenter for presenters that also receive the extra results of ISettingRequestCallback.
 */
public abstract class SettingBasePresenterImpl<V extends BaseView, T> extends BasePresenterImpl<V, T> implements ISettingRequestCallback<T> {

    public SettingBasePresenterImpl(V view) {
        super(view);
    }
}
