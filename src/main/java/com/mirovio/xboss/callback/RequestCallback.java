/*
 * Request lifecycle hooks: before the request, typed success, error message, and completion.
 */
package com.mirovio.xboss.callback;

public interface RequestCallback<T>  {
    void beforeRequest();
    void requestSuccess(T response);
    void requestError(String message);
    void requestComplete();
}
