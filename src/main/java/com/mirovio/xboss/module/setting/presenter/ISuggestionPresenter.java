package com.mirovio.xboss.module.setting.presenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenter;

/**
 * Presenter for submitting user feedback.
 */
public interface ISuggestionPresenter extends BasePresenter {
    void feedback(Context context, String params);
}
