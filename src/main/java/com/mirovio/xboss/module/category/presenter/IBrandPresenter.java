/*
 * Presenter contract for loading brand stores for a given mobile value.
 */
package com.mirovio.xboss.module.category.presenter;

import com.mirovio.xboss.base.BasePresenter;

public interface IBrandPresenter extends BasePresenter{

	void getBrandStore(String mobile);
}
