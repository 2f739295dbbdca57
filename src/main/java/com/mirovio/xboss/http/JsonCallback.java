/*
 * Three request outcomes: a JSON body, a failure message, or a timeout.
 */
package com.mirovio.xboss.http;

/**
 * Result of an HttpRequest, delivered on the main thread.
 */
public interface JsonCallback {
    void callBackJson(String json);

    void fail(String msg);

    void timeOut(Object o);
}
