/*
 * Single callback that hands the view a ShopGsonResult of shops.
 */
package com.mirovio.xboss.module.shop.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.shop.ShopGsonResult;

public interface IThemeShopView extends BaseView {
    void getThemeShops(ShopGsonResult data);
}
