/*
 * Presenter contract for a product detail screen. It covers loading the product for a customer and
 * the support, collect, addStore and delStore actions on a pid.
 */
package com.mirovio.xboss.module.product.persenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenter;

public interface IProductInfoPresenter extends BasePresenter {
    void productInfo(Context context, String pid, String customerId);

    void support(Context context, String pid);

    void collect(Context context, String pid);

    void addStore(Context context, String pid, String storeId, String customerId);

    void delStore(Context context, String pid, String storeId, String customerId);
}
