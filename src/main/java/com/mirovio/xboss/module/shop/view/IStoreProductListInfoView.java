/*
 * Callbacks that deliver BossShopData and, after a product removal, a BaseData result to the view.
 */
package com.mirovio.xboss.module.shop.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.BaseData;
import com.mirovio.xboss.entity.store.BossShopData;

public interface IStoreProductListInfoView extends BaseView {
    void bossShopInfo(BossShopData data);
    void removeBossShopProduct(BaseData baseData);
}
