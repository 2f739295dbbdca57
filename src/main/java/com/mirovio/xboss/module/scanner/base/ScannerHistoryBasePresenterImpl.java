/*
 * Adds no behaviour: it joins BasePresenterImpl with IScannerHistoryRequestCallback, so a
 * scan-history presenter fits wherever either is expected. Being abstract, it leaves to its
 * subclasses any callback methods it does not inherit.
 */
package com.mirovio.xboss.module.scanner.base;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.module.scanner.callback.IScannerHistoryRequestCallback;

/**
 * Base presenter for presenters that also receive the extra results of IScannerHistoryRequestCallback.
 */
public abstract class ScannerHistoryBasePresenterImpl<V extends BaseView, T> extends BasePresenterImpl<V, T> implements IScannerHistoryRequestCallback<T> {

    public ScannerHistoryBasePresenterImpl(V view) {
        super(view);
    }
}
