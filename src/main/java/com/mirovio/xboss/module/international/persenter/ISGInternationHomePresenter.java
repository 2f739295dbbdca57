/*
 * Presenter contract that adds sgInternationHome, taking a context and a request JSON string, to
 * BasePresenter.
 */
package com.mirovio.xboss.module.international.persenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenter;

public interface ISGInternationHomePresenter extends BasePresenter {

	/**
	 * 国内商品品牌首页
	 * 
	 * @param content
	 *            请求参数
	 */
	void sgInternationHome(Context context, String content);
}
