/*
 * Stand-in for com.djb.library, a private utility library that no registry serves: own code written
 * from this app's calls; not the library's code.
 */
package com.djb.library.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A form POST through the shared OkHttpClient of OkHttpClientManager, e.g.
 * new OkHttpRequest.Builder().url(url).params(map).post(callback). The outcome is delivered
 * on the main thread.
 */
public class OkHttpRequest {
    private static final Handler DELIVERY = new Handler(Looper.getMainLooper());

    private OkHttpRequest() {
    }

    public static class Builder {
        private String url;
        private Map<String, String> params;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public <T> void post(final ResultCallback<T> callback) {
            final Request request;
            try {
                FormBody.Builder form = new FormBody.Builder();
                if (params != null) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        if (entry.getKey() != null) {
                            form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                        }
                    }
                }
                Request.Builder builder = new Request.Builder().url(url).post(form.build());
                String userAgent = OkHttpClientManager.getInstance().getUserAgent();
                if (userAgent != null && userAgent.length() > 0) {
                    builder.header("User-Agent", userAgent);
                }
                request = builder.build();
            } catch (RuntimeException e) {
                // A missing or malformed url.
                deliverError(callback, null, e);
                return;
            }
            if (callback != null) {
                callback.onBefore(request);
            }
            OkHttpClientManager.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    deliverError(callback, request, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            deliverError(callback, request, new IOException("HTTP " + response.code()));
                            return;
                        }
                        String body = response.body() != null ? response.body().string() : "";
                        if (callback == null) {
                            return;
                        }
                        Object result = callback.mType == String.class
                                ? body : new Gson().fromJson(body, callback.mType);
                        deliverResponse(callback, result);
                    } catch (Exception e) {
                        deliverError(callback, request, e);
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }

    private static <T> void deliverError(final ResultCallback<T> callback, final Request request, final Exception e) {
        if (callback == null) {
            return;
        }
        DELIVERY.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
                callback.onAfter();
            }
        });
    }

    private static <T> void deliverResponse(final ResultCallback<T> callback, final Object result) {
        DELIVERY.post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                callback.onResponse((T) result);
                callback.onAfter();
            }
        });
    }
}
