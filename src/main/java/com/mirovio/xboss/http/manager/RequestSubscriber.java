/*
 * Adapts an RxJava Subscriber to a RequestCallback. The static subscribe methods set the threading
 * and attach a fresh instance, and the Subscriber lifecycle hooks then forward to the callback.
 * Every hook is skipped when the callback is null, so the request still runs but nothing reacts to
 * it.
 */
package com.mirovio.xboss.http.manager;

import com.mirovio.xboss.callback.RequestCallback;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Drives a RequestCallback from one Retrofit Observable: beforeRequest when subscribed, then
 * requestSuccess (or the given success action) and requestComplete, or requestError with the
 * failure message. The request runs on the io scheduler; the callback runs on the main thread.
 */
public class RequestSubscriber<T> extends Subscriber<T> {

    private final RequestCallback<?> mCallback;
    /**
     * Receives each emitted value; the two-argument subscribe sets it to an action that calls
     * callback.requestSuccess.
     */
    private final Action1<T> mOnSuccess;

    private RequestSubscriber(RequestCallback<?> callback, Action1<T> onSuccess) {
        mCallback = callback;
        mOnSuccess = onSuccess;
    }

    /**
     * The result goes to callback.requestSuccess.
     */
    public static <T> Subscription subscribe(Observable<T> observable, final RequestCallback<T> callback) {
        return subscribe(observable, callback, new Action1<T>() {
            @Override
            public void call(T t) {
                callback.requestSuccess(t);
            }
        });
    }

    /**
     * The result goes to onSuccess, for the extra hooks of the module callbacks.
     */
    public static <T> Subscription subscribe(Observable<T> observable, RequestCallback<?> callback,
                                             Action1<T> onSuccess) {
        // subscribeOn sends the request on the io scheduler and observeOn moves onNext,
        // onCompleted and onError to the main thread; onStart, and so beforeRequest, runs on
        // whichever thread calls subscribe.
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<T>(callback, onSuccess));
    }

    @Override
    public void onStart() {
        if (mCallback != null) {
            mCallback.beforeRequest();
        }
    }

    @Override
    public void onNext(T t) {
        if (mCallback != null) {
            // The success action runs only when a callback was given, even if the action itself
            // never touches the callback.
            mOnSuccess.call(t);
        }
    }

    @Override
    public void onCompleted() {
        if (mCallback != null) {
            mCallback.requestComplete();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (mCallback != null) {
            String message = e.getLocalizedMessage();
            // Uses the exception's simple class name when it has no localized message, so
            // requestError never receives null from here; requestComplete is not called after an
            // error.
            mCallback.requestError(message != null ? message : e.getClass().getSimpleName());
        }
    }
}
