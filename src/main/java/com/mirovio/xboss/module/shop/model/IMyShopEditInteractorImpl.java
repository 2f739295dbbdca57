/*
 * Sends the two shop edit requests on the HTTP host through RequestSubscriber and returns each
 * Subscription so the caller can cancel it.
 */
package com.mirovio.xboss.module.shop.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.entity.store.UploadFileData;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;
import com.mirovio.xboss.module.shop.callback.IMyShopEditRequestCallback;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Shop edit through requestSuccess; the image upload through requestUpLoadFile.
 */
public class IMyShopEditInteractorImpl implements IMyShopEditInteractor {

    @Override
    public Subscription uploadFile(final IMyShopEditRequestCallback callback, String data, String imei) {
        // The upload result goes to callback.requestUpLoadFile rather than the generic success
        // method, so a presenter can tell an upload reply from an edit reply.
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).uploadFile(data, imei), callback,
                new Action1<UploadFileData>() {
                    @Override
                    public void call(UploadFileData result) {
                        callback.requestUpLoadFile(result);
                    }
                });
    }

    @Override
    public Subscription editBossShopInfo(RequestCallback callback, String para, String backImg, String key, String name, String id, String desc) {
        // The Retrofit method is named eidtBossShopInfo. The reply reaches the callback through
        // its usual success method.
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).eidtBossShopInfo(para, backImg, key, name, id, desc), callback);
    }
}
