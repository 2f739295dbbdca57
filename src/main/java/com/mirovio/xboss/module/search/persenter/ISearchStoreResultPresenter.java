/*
 * Presenter contract for starting a store search for a key within a context.
 */
package com.mirovio.xboss.module.search.persenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenter;

public interface ISearchStoreResultPresenter extends BasePresenter{
    void searchStoreResult(Context context, String key);
}
