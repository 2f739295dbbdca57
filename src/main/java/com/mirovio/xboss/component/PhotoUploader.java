/*
 * Uploads a base64-encoded photo as a "photoUpload" request. It parses the reply with Gson into a
 * GsonResult and sends the returned URL to the caller's Handler as an upload_photo message. A
 * network error shows a toast. A reply that cannot be parsed is only printed, so the caller gets
 * no message.
 */
package com.mirovio.xboss.component;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.djb.library.network.OkHttpRequest;
import com.djb.library.network.ResultCallback;
import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.utils.ToastUtils2;

import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

public class PhotoUploader {

    public void upload(final Context context, final Handler handler, final String base64Str) {

        RequestParams requestParams = new RequestParams();
        requestParams.setMethod("photoUpload");
        requestParams.setBase64Str(base64Str);
        // Uses buildBase64Params rather than buildParams, so the base64 string goes into the JSON
        // sent as "para".
        JSONObject jsonObect = ParamsBuilder.buildBase64Params(context, requestParams);
        HashMap<String,String> params = new HashMap<>();
        params.put("para", jsonObect.toString());
        params.put("mirovioPlatform", "xboss");
        String url = AppConfig.getQueryFormUrl();
        new OkHttpRequest.Builder().url(url).params(params).post(new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((String) response);
            }

            public void handleResponse(String response) {
                try {
                    Gson gson = new Gson();
                    GsonResult jsonResult = gson.fromJson(response, GsonResult.class);
                    Log.i("", "返回图片地址是:" + jsonResult.getUrl());
                    // The URL travels in msg.obj; a null handler or an unparseable body ends in
                    // the catch below, and no message is sent.
                    handler.obtainMessage(R.id.upload_photo, jsonResult.getUrl()).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // Shown only for a network failure, not for a bad reply.
                ToastUtils2.show(context, "发送图片失败");
            }
        });
    }

}
