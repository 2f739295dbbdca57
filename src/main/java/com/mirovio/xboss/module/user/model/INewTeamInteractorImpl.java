/*
 * Implements no interface, so callers depend on this class directly. Both calls target HTTP_HOST
 * and return the rx Subscription. Only confirmMessage needs INewTeamRequestCallback, for its typed
 * BaseData result.
 */
package com.mirovio.xboss.module.user.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.entity.BaseData;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RequestSubscriber;
import com.mirovio.xboss.http.manager.RetrofitManager;
import com.mirovio.xboss.module.user.callback.INewTeamRequestCallback;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Team messages (GET counter/getMessage) through requestSuccess; the confirmation (GET team/toCompetition)
 * through confirmMessage. The trailing platform argument is always "xboss" and is filled in by RetrofitManager.
 */
public class INewTeamInteractorImpl {

    public Subscription getMessage(RequestCallback callback, String sysid, String leaguerId, String imei, String key, String plat) {
        // sysid, leaguerId, imei and key are forwarded to getMessage in that order.
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).getMessage(sysid, leaguerId, imei, key), callback);
    }

    public Subscription confirmMessage(final INewTeamRequestCallback callback, String sysid, String clear, String version, String xt, String type, String key, String id, String imei, String plat) {
        // The eight strings go to confirmMessage in parameter order. The BaseData result also
        // reaches callback.confirmMessage through the Action1.
        return RequestSubscriber.subscribe(RetrofitManager.builder(HostType.HTTP_HOST).confirmMessage(sysid, clear, version, xt, type, key, id, imei), callback,
                new Action1<BaseData>() {
                    @Override
                    public void call(BaseData result) {
                        callback.confirmMessage(result);
                    }
                });
    }
}
