/*
 * Presenter contract that adds globalHome, taking a context and a request JSON string, to
 * BasePresenter.
 */
package com.mirovio.xboss.module.international.persenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenter;

public interface IGlobalHomePresenter  extends BasePresenter {

	/**
	 * 跨境海淘资讯信息
	 * 
	 * @param content
	 *            请求参数
	 */
	void globalHome(Context context, String content);
	
}
