/*
 * Loads favorite goods. favoriteGoods passes the prepared request JSON to
 * IFavoriteGoodsInteractorImpl with this presenter as callback, and the ProductGsonResult arriving
 * in requestSuccess goes to the view's favoriteGoods.
 */
package com.mirovio.xboss.module.user.presenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.entity.product.ProductGsonResult;
import com.mirovio.xboss.module.user.model.IFavoriteGoodsInteractorImpl;
import com.mirovio.xboss.module.user.view.IFavoriteGoodsView;

/**
 * Description:商品收藏实现
 */

public class IFavoriteGoodsPresenterImpl extends BasePresenterImpl<IFavoriteGoodsView, ProductGsonResult> implements IFavoriteGoodsPresenter{

    public IFavoriteGoodsPresenterImpl(IFavoriteGoodsView view) {
        super(view);
    }

    @Override
    public void favoriteGoods(Context context, String requestJson) {
        // Keeps the returned Subscription in mSubscription from the base presenter.
        mSubscription = new IFavoriteGoodsInteractorImpl().favoriteGoods(this, requestJson);
    }

    @Override
    public void requestSuccess(ProductGsonResult productGsonResult) {
        mView.favoriteGoods(productGsonResult);
    }
}
