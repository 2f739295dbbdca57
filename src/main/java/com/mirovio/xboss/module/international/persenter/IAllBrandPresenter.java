/*
 * Presenter contract that adds allBrand, taking a context and a request JSON string, to
 * BasePresenter.
 */
package com.mirovio.xboss.module.international.persenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenter;

public interface IAllBrandPresenter extends BasePresenter {

	/**
	 * 品牌
	 * 
	 * @param content
	 *            请求参数
	 */
	void allBrand(Context context,String content);
}
