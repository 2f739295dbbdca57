/*
 * Contract for a brand store request that reports to a callback and returns a cancellable
 * Subscription.
 */
package com.mirovio.xboss.module.category.model;

import com.mirovio.xboss.callback.RequestCallback;

import rx.Subscription;

public interface IBrandInteractor {
	Subscription getBrandStore(RequestCallback callback, String mobile);
}
