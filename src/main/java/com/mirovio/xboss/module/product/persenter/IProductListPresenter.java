/*
 * Presenter contract for loading a product list from a url with a cacheKey and a cacheType.
 */
package com.mirovio.xboss.module.product.persenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenter;

public interface IProductListPresenter extends BasePresenter {
    void productList(Context context,String url, String cacheKey,String cacheType);
}
