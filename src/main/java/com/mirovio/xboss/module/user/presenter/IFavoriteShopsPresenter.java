/*
 * Requests the favorite shops list for a prepared request JSON.
 */
package com.mirovio.xboss.module.user.presenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenter;

public interface IFavoriteShopsPresenter extends BasePresenter{
    void favoriteShops(Context context,String requestJson);
}
