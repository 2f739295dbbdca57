/*
 * Contract for sending a scanned code request, returning the Rx Subscription of that request.
 */
package com.mirovio.xboss.module.scanner.model;

import com.mirovio.xboss.callback.RequestCallback;

import rx.Subscription;

public interface IDecoderInteractor {
    Subscription scanCode(RequestCallback callback, String code);
}
