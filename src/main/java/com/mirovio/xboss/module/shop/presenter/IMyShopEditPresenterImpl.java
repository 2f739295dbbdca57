/*
 * Presenter for the shop edit screen that routes uploadFile and editBossShopInfo to a fresh
 * IMyShopEditInteractorImpl. It passes itself as the callback and keeps the latest Subscription in
 * mSubscription. requestSuccess forwards a BaseData reply to the view's editBossInfo.
 */
package com.mirovio.xboss.module.shop.presenter;

import com.mirovio.xboss.entity.BaseData;
import com.mirovio.xboss.module.shop.base.MyShopEditBasePresenterImpl;
import com.mirovio.xboss.module.shop.model.IMyShopEditInteractorImpl;
import com.mirovio.xboss.module.shop.view.IMyShopEditView;

public class IMyShopEditPresenterImpl extends MyShopEditBasePresenterImpl<IMyShopEditView, BaseData> implements IMyShopEditPresenter {

    public IMyShopEditPresenterImpl(IMyShopEditView view) {
        super(view);
    }

    @Override
    public void requestSuccess(BaseData uploadFileData) {
        // Upload replies typed UploadFileData have their own hook, requestUpLoadFile on
        // IMyShopEditRequestCallback; this method handles the BaseData path.
        mView.editBossInfo(uploadFileData);
    }

    @Override
    public void uploadFile(String storeId, String images) {
        mSubscription = new IMyShopEditInteractorImpl().uploadFile(this, storeId, images);
    }

    @Override
    public void editBossShopInfo(String action, String storeId, String logo, String regionCode, String shopName, String desc) {
        mSubscription = new IMyShopEditInteractorImpl().editBossShopInfo(this, action, storeId, logo, regionCode, shopName, desc);
    }
}
