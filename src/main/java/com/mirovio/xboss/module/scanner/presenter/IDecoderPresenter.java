/*
 * Presenter contract that takes a scanned code and starts the request that decodes it.
 */
package com.mirovio.xboss.module.scanner.presenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenter;

public interface IDecoderPresenter extends BasePresenter {
    void scanCode(Context context, String code);
}
