package com.mirovio.xboss.module.shop.presenter;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.entity.store.BossShopData;
import com.mirovio.xboss.module.shop.model.IShopInfoInteractorImpl;
import com.mirovio.xboss.module.shop.view.IShopInfoView;

/**
 * Passes the shop data from the info request to the view's bossShopInfo.
 */
public class IShopInfoPresenterImpl extends BasePresenterImpl<IShopInfoView, BossShopData> implements IShopInfoPresenter {

    public IShopInfoPresenterImpl(IShopInfoView view) {
        super(view);
    }

    @Override
    public void requestSuccess(BossShopData bossShopData) {
        // The view receives the data unchanged.
        mView.bossShopInfo(bossShopData);
    }

    @Override
    public void bossShopInfo(String storeId, String shopBarCode, String regionCode, String appKey) {
        // Cancels the request still running, so only the latest one answers and its page is the
        // view's current page.
        onDestroy();
        mSubscription = new IShopInfoInteractorImpl().requestBossShopInfo(this, storeId, shopBarCode, regionCode, appKey);
    }
}
