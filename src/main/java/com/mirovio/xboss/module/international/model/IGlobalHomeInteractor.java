package com.mirovio.xboss.module.international.model;

import com.mirovio.xboss.callback.RequestCallback;

import rx.Subscription;

/**
 * 跨境海淘首页面逻辑
 * 
 */
public interface IGlobalHomeInteractor {

	/**
	 * 跨境海淘信息接口
	 */
	Subscription globallHome(RequestCallback callback, String json);
}
