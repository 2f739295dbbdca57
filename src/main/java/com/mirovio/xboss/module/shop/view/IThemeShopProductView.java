/*
 * Single callback through which the view receives a ShopGsonResult of shops.
 */
package com.mirovio.xboss.module.shop.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.shop.ShopGsonResult;

public interface IThemeShopProductView extends BaseView {
    void getActivityShops(ShopGsonResult data);

}
