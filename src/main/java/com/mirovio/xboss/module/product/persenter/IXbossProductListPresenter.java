/*
 * Presenter contract for loading the xboss product list of one store id.
 */
package com.mirovio.xboss.module.product.persenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenter;

public interface IXbossProductListPresenter extends BasePresenter {
    void xbossProductList(Context context,String storeId);
}
