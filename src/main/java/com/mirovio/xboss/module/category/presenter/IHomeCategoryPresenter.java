/*
 * Presenter contract for loading home categories from a single string argument.
 */
package com.mirovio.xboss.module.category.presenter;

import com.mirovio.xboss.base.BasePresenter;

public interface IHomeCategoryPresenter extends BasePresenter{

	void getCategory(String mobile);
}
