/*
 * Presenter contract that asks for categories using a single string argument.
 */
package com.mirovio.xboss.module.category.presenter;

import com.mirovio.xboss.base.BasePresenter;

public interface ICategoryPresenter extends BasePresenter{

	void getCategory(String mobile);
}
