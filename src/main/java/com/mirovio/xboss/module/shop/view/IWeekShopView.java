/*
 * Single callback that hands the view a GsonResult of shops.
 */
package com.mirovio.xboss.module.shop.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.common.GsonResult;

public interface IWeekShopView extends BaseView {
    void getShops(GsonResult data);
}
