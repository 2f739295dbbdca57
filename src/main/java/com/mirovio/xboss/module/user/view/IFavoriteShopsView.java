/*
 * View contract extending BaseView whose single callback, favoriteShops, receives a
 * FavoriteGsonResult.
 */
package com.mirovio.xboss.module.user.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.favorite.FavoriteGsonResult;

public interface IFavoriteShopsView extends BaseView {
    void favoriteShops(FavoriteGsonResult favoriteGsonResult);
}
