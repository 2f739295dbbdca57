/*
 * View contract extending BaseView whose single callback, favoriteGoods, receives a
 * ProductGsonResult.
 */
package com.mirovio.xboss.module.user.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.product.ProductGsonResult;

public interface IFavoriteGoodsView extends BaseView {
    void favoriteGoods(ProductGsonResult favoriteGsonResult);
}
