/*
 * Requests the favorite goods list for a prepared request JSON.
 */
package com.mirovio.xboss.module.user.presenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenter;

public interface IFavoriteGoodsPresenter extends BasePresenter{
    void favoriteGoods(Context context,String requestJson);
}
