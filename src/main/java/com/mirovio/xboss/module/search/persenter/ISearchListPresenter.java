/*
 * Presenter contract for starting a search-list request for a key.
 */
package com.mirovio.xboss.module.search.persenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenter;

public interface ISearchListPresenter extends BasePresenter {
    void searchList(Context context, String key);
}
