/*
 * Turns a RequestParams into the JSON body for the chat API, always adding device identity,
 * version, system, user id, screen, location and method.
 */
package com.mirovio.xboss.chat.request;

import android.content.Context;
import android.text.TextUtils;

import com.mirovio.xboss.constants.SGApplication;
import com.mirovio.xboss.utils.IntentUtils;
import com.mirovio.xboss.utils.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 即时聊天针对特定API的Json参数构建类<BR>
 */
public class JsonParamsBuilder {

    /**
     * Example: a fresh RequestParams has page 0 and account "", so neither account nor size and
     * page are written; after setPage(2) the body gains size 15 and page 2. The application
     * context must be an SGApplication.
     */
    public static JSONObject build(Context context, RequestParams params) {
        JSONObject json = new JSONObject();

        try {
            json.put("imei", ((SGApplication) context.getApplicationContext()).getDeviceIdentity());
            json.put("version", IntentUtils.getVersionName(context));
            json.put("system", params.getSystem());
            json.put("idKey", UserSession.getUserId(context));
            json.put("screen", params.getScreen());
            json.put("location", params.getLocation());
            json.put("method", params.getMethod());

            if (!TextUtils.isEmpty(params.getAccount())) {
                json.put("account", params.getAccount());
            }
            
            // 只有分页请求才带上 size 和 page
            if (params.getPage() != 0) {
                json.put("size", params.getSize());
                json.put("page", params.getPage());
            }

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        return json;
    }

}
