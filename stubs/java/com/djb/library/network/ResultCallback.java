/*
 * Stand-in for com.djb.library, a private utility library that no registry serves: own code written
 * from this app's calls; not the library's code.
 */
package com.djb.library.network;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;

/**
 * Receives the outcome of one request on the main thread. The response body arrives as a String
 * when the callback is ResultCallback<String> or raw, and otherwise parsed with Gson into T.
 */
public abstract class ResultCallback<T> {
    final Type mType;

    public ResultCallback() {
        mType = responseType(getClass());
    }

    /** Before the request is sent, on the caller's thread. */
    public void onBefore(Request request) {
    }

    /** After onResponse or onError. */
    public void onAfter() {
    }

    public void onError(Request request, Exception e) {
    }

    public abstract void onResponse(T response);

    private static Type responseType(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            Type type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
            if (type instanceof Class || type instanceof ParameterizedType) {
                return type;
            }
        }
        return String.class;
    }
}
