/*
 * Presenter contract for loading the theme product list of one id.
 */
package com.mirovio.xboss.module.product.persenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenter;

public interface IThemeProductListPresenter extends BasePresenter {
    void themeProductList(Context context, String id);
}
