/*
 * Loads favorite shops by passing the request JSON to IFavoriteShopsInteractorImpl with this
 * presenter as callback; the FavoriteGsonResult received in requestSuccess goes straight to the
 * view's favoriteShops.
 */
package com.mirovio.xboss.module.user.presenter;

import android.content.Context;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.entity.favorite.FavoriteGsonResult;
import com.mirovio.xboss.module.user.model.IFavoriteShopsInteractorImpl;
import com.mirovio.xboss.module.user.view.IFavoriteShopsView;

/**
 * Description:加载收藏数据
 */

public class IFavoriteShopsPresenterImpl extends BasePresenterImpl<IFavoriteShopsView, FavoriteGsonResult> implements IFavoriteShopsPresenter{

    public IFavoriteShopsPresenterImpl(IFavoriteShopsView view) {
        super(view);
    }

    @Override
    public void favoriteShops(Context context, String requestJson) {
        mSubscription = new IFavoriteShopsInteractorImpl().favoriteShops(this,requestJson);
    }

    @Override
    public void requestSuccess(FavoriteGsonResult favoriteGsonResult) {
        // Nothing is checked or filtered here; the view gets the result as delivered.
        mView.favoriteShops(favoriteGsonResult);
    }
}
