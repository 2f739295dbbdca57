/*
 * Presenter contract for the filter screen: category and brand lookups for a store id, each given
 * a Context.
 */
package com.mirovio.xboss.module.product.persenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenter;

public interface IFilterProductPresenter extends BasePresenter {
    void category(Context context,String storeid);

    void brand(Context context,String storeid);
}
