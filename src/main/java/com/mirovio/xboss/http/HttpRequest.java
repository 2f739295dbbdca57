/*
 * Builds one OkHttp call from the stored url and params, enqueues it on the shared client from
 * RetrofitManager, and hands the result back through a JsonCallback on the main thread. Callers
 * set params and url first, then call send or one of its aliases, all of which end in start().
 * Each send replaces the stored callback and call, so cancel() reaches only the latest request.
 */
package com.mirovio.xboss.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.http.manager.RetrofitManager;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InterruptedIOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Request of the legacy screens. Type 1 posts the params JSON as "para" (with
 * mirovioPlatform=xboss) to the queryform URL, or to setUrl's URL when one is set; type 0 is a
 * GET of setUrl's URL. The callback runs on the main thread.
 */
public class HttpRequest {
    public static final int TYPE_GET = 0;
    public static final int TYPE_POST = 1;

    /**
     * Bound to the main Looper so every callback is posted to the UI thread, whatever thread
     * OkHttp finishes on.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private JSONObject params;
    private String url;
    private JsonCallback callback;
    /**
     * Reassigned on each start(); an earlier call is no longer referenced once a new one begins.
     */
    private Call call;

    public HttpRequest() {
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    /**
     * setRequestJson and setBody are aliases; all three write the same field, so the last one
     * called wins.
     */
    public void setRequestJson(JSONObject params) {
        setParams(params);
    }

    public void setBody(JSONObject params) {
        setParams(params);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Stores the callback before starting, since the posted runnables read the field rather than a
     * parameter.
     */
    public void send(int type, JsonCallback callback) {
        this.callback = callback;
        start(type);
    }

    public void send(JsonCallback callback) {
        send(TYPE_POST, callback);
    }

    /**
     * request, execute, sendWithType and sendRequest only forward to send, so they behave
     * identically.
     */
    public void request(int type, JsonCallback callback) {
        send(type, callback);
    }

    public void request(JsonCallback callback) {
        send(TYPE_POST, callback);
    }

    public void execute(int type, JsonCallback callback) {
        send(type, callback);
    }

    public void sendWithType(int type, JsonCallback callback) {
        send(type, callback);
    }

    public void sendRequest(int type, JsonCallback callback) {
        send(type, callback);
    }

    /**
     * Does nothing before the first send.
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    private void start(int type) {
        Request.Builder builder = new Request.Builder().header("User-Agent", AppConfig.userAgent);
        // An empty or null url falls back to the query form URL for both types, so a GET with no
        // url set also targets that URL.
        String target = TextUtils.isEmpty(url) ? AppConfig.getQueryFormUrl() : url;
        // Only 0 means GET; any other type value, such as 5, is sent as POST.
        if (type == TYPE_GET) {
            // GET sends no body, so params are ignored for this type.
            builder.url(target).get();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            // With no params the body still carries "para", holding the text {}.
            form.add("para", params != null ? params.toString() : "{}");
            form.add("mirovioPlatform", AppConfig.APP_NAME);
            builder.url(target).post(form.build());
        }
        call = RetrofitManager.mOkHttpClient.newCall(builder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Cancellation also reaches onFailure; returning here keeps a canceled request
                // from reporting an error.
                if (call.isCanceled()) {
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        // SocketTimeoutException is an InterruptedIOException, so timeouts go to
                        // timeOut and other I/O errors to fail.
                        if (e instanceof InterruptedIOException) {
                            callback.timeOut(e);
                        } else {
                            callback.fail(e.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final boolean ok = response.isSuccessful();
                // The body is read here on OkHttp's thread, before posting, because the response
                // is closed just below and cannot be read afterwards.
                final String body = response.body() != null ? response.body().string() : "";
                final int code = response.code();
                response.close();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        // Any status from 200 to 299 passes the body on; any other reports, for
                        // example, "HTTP 404" through fail and drops the body.
                        if (ok) {
                            callback.callBackJson(body);
                        } else {
                            callback.fail("HTTP " + code);
                        }
                    }
                });
            }
        });
    }
}
