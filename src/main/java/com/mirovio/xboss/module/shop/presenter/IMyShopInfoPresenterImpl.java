package com.mirovio.xboss.module.shop.presenter;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.entity.store.BossShopData;
import com.mirovio.xboss.module.shop.model.IMyShopInfoInteractorImpl;
import com.mirovio.xboss.module.shop.view.IMyShopInfoView;

/**
 * Passes the shop data from the info request to the view's myBossShopInfo.
 */
public class IMyShopInfoPresenterImpl extends BasePresenterImpl<IMyShopInfoView, BossShopData> implements IMyShopInfoPresenter {

    public IMyShopInfoPresenterImpl(IMyShopInfoView view) {
        super(view);
    }

    @Override
    public void requestSuccess(BossShopData myBossShopData) {
        // The view receives the data unchanged.
        mView.myBossShopInfo(myBossShopData);
    }

    @Override
    public void bossShopInfo(String storeId, String shopBarCode, String regionCode, String appKey) {
        // Cancels the request still running, so only the latest one answers and its page is the
        // view's current page.
        onDestroy();
        mSubscription = new IMyShopInfoInteractorImpl().requestBossShopInfo(this, storeId, shopBarCode, regionCode, appKey);
    }
}
