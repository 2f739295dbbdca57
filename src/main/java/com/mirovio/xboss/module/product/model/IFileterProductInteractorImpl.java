/*
 * Loads the two data sets of the product filter. category uses the plain two-argument
 * RequestSubscriber.subscribe. brand passes an extra Action1 that forwards its GsonResult to the
 * callback's getBrand, so the two replies arrive at different callback methods.
 */
package com.mirovio.xboss.module.product.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;
import com.mirovio.xboss.module.product.callback.IFilterProductRequestCallback;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Filter data: shop categories through requestSuccess, brands through getBrand.
 */
public class IFileterProductInteractorImpl implements IFilterProductInteractor {

    @Override
    public Subscription category(RequestCallback callback, String para) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).fileterProductCategory(para), callback);
    }

    /**
     * callback is final because the anonymous Action1 captures it; the same object also goes to
     * subscribe as the general callback.
     */
    @Override
    public Subscription brand(final IFilterProductRequestCallback callback, String para) {
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).fileterProductBrand(para), callback,
                new Action1<GsonResult>() {
                    @Override
                    public void call(GsonResult result) {
                        callback.getBrand(result);
                    }
                });
    }
}
