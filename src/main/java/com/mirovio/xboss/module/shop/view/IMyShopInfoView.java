/*
 * Single callback through which a presenter delivers BossShopData to this view.
 */
package com.mirovio.xboss.module.shop.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.store.BossShopData;

public interface IMyShopInfoView extends BaseView {
    void myBossShopInfo(BossShopData data);
}
