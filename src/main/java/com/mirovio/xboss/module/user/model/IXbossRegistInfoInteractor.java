/*
 * Loads area regions through the region-specific callback, and submits registration info, taking
 * only request JSON, through the generic one.
 */
package com.mirovio.xboss.module.user.model;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.module.user.callback.IBindSchoolInfoRequestCallback;

import rx.Subscription;

public interface IXbossRegistInfoInteractor {
    Subscription requestAreaRegion(IBindSchoolInfoRequestCallback requestCallback, String requestJson);

    Subscription registInfo(RequestCallback requestCallback, String requestJson);
}
