/*
 * Abstract presenter base for the shop edit screen that passes each upload result straight to the
 * view. mView is cast to IMyShopEditView, so the view given to the constructor must implement it,
 * or the first upload result throws ClassCastException.
 */
package com.mirovio.xboss.module.shop.base;

import com.mirovio.xboss.base.BasePresenterImpl;
import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.store.UploadFileData;
import com.mirovio.xboss.module.shop.callback.IMyShopEditRequestCallback;
import com.mirovio.xboss.module.shop.view.IMyShopEditView;

/**
 * Base presenter of the shop edit screen: also receives the image upload result.
 */
public abstract class MyShopEditBasePresenterImpl<V extends BaseView, T> extends BasePresenterImpl<V, T> implements IMyShopEditRequestCallback<T> {

    public MyShopEditBasePresenterImpl(V view) {
        super(view);
    }

    /**
     * The upload result goes straight to the edit view.
     */
    @Override
    public void requestUpLoadFile(UploadFileData uploadFileData) {
        ((IMyShopEditView) mView).uploadFile(uploadFileData);
    }
}
