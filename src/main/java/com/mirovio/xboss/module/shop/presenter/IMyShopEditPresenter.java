/*
 * Presenter contract for editing a shop: uploading images and sending the shop's logo, name and
 * description.
 */
package com.mirovio.xboss.module.shop.presenter;

import com.mirovio.xboss.base.BasePresenter;

public interface IMyShopEditPresenter extends BasePresenter {

    void uploadFile(String storeId, String images);

    void editBossShopInfo(String action, String storeId, String logo, String regionCode, String shopName, String desc);
    
}
