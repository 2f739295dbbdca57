/*
 * Single callback through which a presenter delivers BossShopData to the view.
 */
package com.mirovio.xboss.module.shop.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.store.BossShopData;

public interface IShopInfoView extends BaseView {
    void bossShopInfo(BossShopData data);
}
