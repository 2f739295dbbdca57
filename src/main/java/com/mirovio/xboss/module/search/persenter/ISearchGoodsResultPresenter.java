/*
 * Presenter contract for starting a goods search for a key within a context.
 */
package com.mirovio.xboss.module.search.persenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenter;

public interface ISearchGoodsResultPresenter extends BasePresenter {
    void searchGoodsResult(Context context ,String key);
}
