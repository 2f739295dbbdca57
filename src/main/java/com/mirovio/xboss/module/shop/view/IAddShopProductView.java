/*
 * Callbacks through which a presenter hands this view a BossShopData product result and a BaseData
 * join result.
 */
package com.mirovio.xboss.module.shop.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.BaseData;
import com.mirovio.xboss.entity.store.BossShopData;

public interface IAddShopProductView extends BaseView {
    void bossShopManageProducts(BossShopData data);
    void joinBossShop(BaseData baseData);
}
