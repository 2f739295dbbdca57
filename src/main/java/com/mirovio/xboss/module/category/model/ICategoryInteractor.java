/*
 * Contract for a category request by id that returns a cancellable Subscription.
 */
package com.mirovio.xboss.module.category.model;

import com.mirovio.xboss.callback.RequestCallback;

import rx.Subscription;

public interface ICategoryInteractor {
	Subscription getCategory(RequestCallback callback, String id);
}
