/*
 * Progress and error callbacks that presenters invoke on a screen or fragment.
 */
package com.mirovio.xboss.base;

/**
 * What every MVP view offers the presenters: progress and a plain error hook.
 */
public interface BaseView {

    void showProgress();

    void hideProgress();

    void requestError();
}
