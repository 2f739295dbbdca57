/*
 * Presenter contract for loading the shenma product list of one store id.
 */
package com.mirovio.xboss.module.product.persenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenter;

public interface IShenmaProductListPresenter extends BasePresenter {
    void shenmaProductList(Context context,String storeId);
}
