/*
 * Runs the own-team request and the popularized goods request on the HTTP host, and each returns a
 * Subscription the caller can cancel.
 */
package com.mirovio.xboss.module.team.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.entity.product.ProductGsonResult;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;
import com.mirovio.xboss.module.team.callback.IMyTeamRequestCallback;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Own team through requestSuccess; popularized goods through populaprizeGoods.
 */
public class IMyTeamInteractorImpl implements IMyTeamInteractor {

    @Override
    public Subscription myTeam(RequestCallback callback, String para) {
        // The team reply reaches the callback through its usual success method.
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).myTeam(para), callback);
    }

    @Override
    public Subscription populaprizeGoods(final IMyTeamRequestCallback callback, String para) {
        // The ProductGsonResult goes to callback.populaprizeGoods rather than the generic success
        // method, so the presenter keeps the goods reply apart from the team reply.
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).populaprizeGoods(para), callback,
                new Action1<ProductGsonResult>() {
                    @Override
                    public void call(ProductGsonResult result) {
                        callback.populaprizeGoods(result);
                    }
                });
    }
}
