/*
 * Declares one request method that takes a callback and a JSON string and returns an rx
 * Subscription.
 */
package com.mirovio.xboss.module.international.model;

import com.mirovio.xboss.callback.RequestCallback;

import rx.Subscription;

public interface ISGInternationHomeInteractor {

	/**
	 * 国内商品品牌列表
	 * 
	 * @param json
	 */
	Subscription SGInternationHome(RequestCallback callback, String json);
}
