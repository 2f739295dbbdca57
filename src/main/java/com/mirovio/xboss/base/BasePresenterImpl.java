/*
 * Default presenter that also acts as the request callback. beforeRequest shows the view's
 * progress, and requestComplete or requestError hides it. requestSuccess does nothing, so a
 * subclass must override it to use the response.
 */
package com.mirovio.xboss.base;

import com.mirovio.xboss.callback.RequestCallback;

import rx.Subscription;

/**
 * Drives the view's progress around a request; subclasses keep the request's subscription in
 * mSubscription so onDestroy can cancel it.
 */
public class BasePresenterImpl<V extends BaseView, T> implements BasePresenter, RequestCallback<T> {

    protected V mView;
    protected Subscription mSubscription;

    public BasePresenterImpl(V view) {
        mView = view;
    }

    @Override
    public void onDestroy() {
        // Skipped when no request was started or it has already ended; unsubscribing stops further
        // callbacks.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void beforeRequest() {
        if (mView != null) {
            mView.showProgress();
        }
    }

    @Override
    public void requestSuccess(T response) {
    }

    @Override
    public void requestError(String message) {
        if (mView != null) {
            mView.hideProgress();
            mView.requestError();
        }
    }

    @Override
    public void requestComplete() {
        if (mView != null) {
            mView.hideProgress();
        }
    }
}
