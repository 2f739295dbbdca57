/*
 * Presenter contract for loading the popularize products of one store id.
 */
package com.mirovio.xboss.module.product.persenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenter;

public interface IPopularizeProductPresenter extends BasePresenter {
    void popularizeProduct(Context context,String storeid);
}
