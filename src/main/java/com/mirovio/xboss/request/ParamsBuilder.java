/*
 * Builds the JSON bodies for API requests from a Context and a RequestParams. Every builder writes
 * a shared header of device identity, key, fixed version and sysid, channel, system, user id,
 * screen and location, then adds its own fields. The builders differ in which fields they add and
 * in whether empty values are sent or skipped. The key is normally the stored session secret, but
 * buildSignedParams and buildAccountParams with isBoss derive one from SGApplication.channel and
 * the current time. The short-named methods at the end only delegate to buildPagedParams,
 * buildListParams or buildAccountParams. JSONException becomes RuntimeException in each builder
 * except buildBaseParams, which swallows all exceptions.
 */
package com.mirovio.xboss.request;

import android.content.Context;
import android.text.TextUtils;

import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.constants.SGApplication;
import com.mirovio.xboss.utils.Md5Util;
import com.mirovio.xboss.utils.UserSession;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamsBuilder {
    /**
     * General builder: after the header it sends method, then each optional field only when
     * TextUtils.isEmpty is false, so the "" defaults from RequestParams never reach the body.
     * Example: a RequestParams with only setId("42") and a method yields the header plus method
     * and id, with no title, type, param, keyword, base64Str or flag keys. Page and size are not
     * sent here.
     */
    public static JSONObject buildParams(Context context, RequestParams params) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The cast requires the application object to be an SGApplication; any other type
            // throws ClassCastException, which this try does not catch.
            jsonObject.put(ParamKeys.IMEI, ((SGApplication) context.getApplicationContext()).getDeviceIdentity());
            jsonObject.put(ParamKeys.KEY, UserSession.getSecretKey(context));
            // Version and sysid are fixed literals here and in each builder below, so changing the
            // version means editing every one of them.
            jsonObject.put(ParamKeys.VERSION, "6.1.6");
            jsonObject.put(ParamKeys.SYSID, "xboss");
            jsonObject.put(ParamKeys.CHANNEL, AppConfig.defaultExtra);
            // System, screen and location come from the RequestParams, which copied them when it
            // was constructed, not from SGApplication at call time.
            jsonObject.put(ParamKeys.SYSTEM, params.getSystem());
            jsonObject.put(ParamKeys.ID_KEY, UserSession.getUserId(context));
            jsonObject.put(ParamKeys.SCREEN, params.getScreen());
            jsonObject.put(ParamKeys.LOCATION, params.getLocation());
            // A null method, the RequestParams default, makes org.json's put remove the key
            // instead of storing null.
            jsonObject.put(ParamKeys.METHOD, params.getMethod());
            // Address is a process-wide static, so once it is set it is added to every request,
            // and it is left out while null or empty.
            if (!TextUtils.isEmpty(SGApplication.address)) {
                jsonObject.put(ParamKeys.ADDRESS, SGApplication.address);
            }
            if (!TextUtils.isEmpty(params.getTitle())) {
                jsonObject.put(ParamKeys.TITLE, params.getTitle());
            }
            if (!TextUtils.isEmpty(params.getType())) {
                jsonObject.put(ParamKeys.TYPE, params.getType());
            }
            if (!TextUtils.isEmpty(params.getId())) {
                jsonObject.put(ParamKeys.ID, params.getId());
            }
            if (!TextUtils.isEmpty(params.getCustomerId())) {
                jsonObject.put("customerId", params.getCustomerId());
            }
            if (!TextUtils.isEmpty(params.getParam())) {
                jsonObject.put(ParamKeys.PARAM, params.getParam());
            }
            if (!TextUtils.isEmpty(params.getKeyword())) {
                jsonObject.put(ParamKeys.KEYWORD, params.getKeyword());
            }
            if (!TextUtils.isEmpty(params.getBase64Str())) {
                jsonObject.put(ParamKeys.BASE64_STR, params.getBase64Str());
            }
            if (!TextUtils.isEmpty(params.getFlag())) {
                jsonObject.put(ParamKeys.FLAG, params.getFlag());
            }
            return jsonObject;
        } catch (JSONException e) {
            // Rethrown unchecked so callers need no try; a failing put aborts the whole body.
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the header alone, with no method. It reads system from the running OS, and screen and
     * location straight from SGApplication's static fields at call time.
     */
    public static JSONObject buildBaseParams(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ParamKeys.IMEI, ((SGApplication) context.getApplicationContext()).getDeviceIdentity());
            jsonObject.put(ParamKeys.KEY, UserSession.getSecretKey(context));
            jsonObject.put(ParamKeys.VERSION, "6.1.6");
            jsonObject.put(ParamKeys.SYSID, "xboss");
            jsonObject.put(ParamKeys.CHANNEL, AppConfig.defaultExtra);
            jsonObject.put(ParamKeys.SYSTEM, "android" + android.os.Build.VERSION.RELEASE);
            jsonObject.put(ParamKeys.ID_KEY, UserSession.getUserId(context));
            jsonObject.put(ParamKeys.SCREEN, SGApplication.screenSize);
            jsonObject.put(ParamKeys.LOCATION, SGApplication.location);
            if (!TextUtils.isEmpty(SGApplication.address)) {
                jsonObject.put(ParamKeys.ADDRESS, SGApplication.address);
            }
        } catch (Exception e) {
            // ignored: whatever was put so far is returned
        }
        // Example: if the SGApplication cast fails, nothing has been put yet and this returns an
        // empty object rather than throwing; if a later put fails, the keys before it are kept.
        return jsonObject;
    }

    /**
     * Same header as buildBaseParams, serialized with JSONObject.toString().
     */
    public static String buildBaseParamsJson(Context context) {
        return buildBaseParams(context).toString();
    }

    /**
     * List builder: unlike buildParams, it always writes id, title, type, size, page and param, so
     * empty strings are sent as "" and page and size always appear (1 and 10 unless set). Only
     * address, sort, keyword and flag are skipped when empty. Sort defaults to "0" in
     * RequestParams, so it is sent unless a caller clears it.
     */
    public static JSONObject buildListParams(Context context, RequestParams infos) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ParamKeys.IMEI, ((SGApplication) context.getApplicationContext()).getDeviceIdentity());
            jsonObject.put(ParamKeys.KEY, UserSession.getSecretKey(context));
            jsonObject.put(ParamKeys.VERSION, "6.1.6");
            jsonObject.put(ParamKeys.SYSID, "xboss");
            jsonObject.put(ParamKeys.CHANNEL, AppConfig.defaultExtra);
            jsonObject.put(ParamKeys.SYSTEM, infos.getSystem());
            jsonObject.put(ParamKeys.ID_KEY, UserSession.getUserId(context));
            jsonObject.put(ParamKeys.SCREEN, infos.getScreen());
            jsonObject.put(ParamKeys.LOCATION, infos.getLocation());
            jsonObject.put(ParamKeys.METHOD, infos.getMethod());
            jsonObject.put(ParamKeys.ID, infos.getId());
            jsonObject.put(ParamKeys.TITLE, infos.getTitle());
            jsonObject.put(ParamKeys.TYPE, infos.getType());
            jsonObject.put(ParamKeys.SIZE, infos.getSize());
            jsonObject.put(ParamKeys.PAGE, infos.getPage());
            jsonObject.put(ParamKeys.PARAM, infos.getParam());
            if (!TextUtils.isEmpty(SGApplication.address)) {
                jsonObject.put(ParamKeys.ADDRESS, SGApplication.address);
            }

            if (!TextUtils.isEmpty(infos.getSort())) {
                jsonObject.put(ParamKeys.SORT, infos.getSort());
            }
            if (!TextUtils.isEmpty(infos.getKeyword())) {
                jsonObject.put(ParamKeys.KEYWORD, infos.getKeyword());
            }
            if (!TextUtils.isEmpty(infos.getFlag())) {
                jsonObject.put(ParamKeys.FLAG, infos.getFlag());
            }
            return jsonObject;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Upload builder: header, method and base64Str, with base64Str sent even when empty; no
     * address or other optional fields are added.
     */
    public static JSONObject buildBase64Params(Context context, RequestParams infos) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ParamKeys.IMEI, ((SGApplication) context.getApplicationContext()).getDeviceIdentity());
            jsonObject.put(ParamKeys.KEY, UserSession.getSecretKey(context));
            jsonObject.put(ParamKeys.VERSION, "6.1.6");
            jsonObject.put(ParamKeys.SYSID, "xboss");
            jsonObject.put(ParamKeys.CHANNEL, AppConfig.defaultExtra);
            jsonObject.put(ParamKeys.SYSTEM, infos.getSystem());
            jsonObject.put(ParamKeys.ID_KEY, UserSession.getUserId(context));
            jsonObject.put(ParamKeys.SCREEN, infos.getScreen());
            jsonObject.put(ParamKeys.LOCATION, infos.getLocation());
            jsonObject.put(ParamKeys.METHOD, infos.getMethod());
            jsonObject.put(ParamKeys.BASE64_STR, infos.getBase64Str());
            return jsonObject;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Account builder: it sends the user name as identify, plus loginPwd and registerCode, each
     * one unconditionally. With isBoss true the key is derived rather than read from UserSession;
     * with false it is the same session key the other builders use.
     */
    public static JSONObject buildAccountParams(Context context, RequestParams requestParams, boolean isBoss) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ParamKeys.IMEI, ((SGApplication) context.getApplicationContext()).getDeviceIdentity());
            if (isBoss) {
                // Derived key: SGApplication.channel is concatenated with Date.toString() of now,
                // upper-cased, passed through Md5Util.saltedMd5 and upper-cased again.
                // Date.toString() has one-second resolution, so the key changes each second and
                // two calls within the same second get the same key.
                jsonObject.put(ParamKeys.KEY, Md5Util.saltedMd5((SGApplication.channel + Calendar.getInstance().getTime()).toUpperCase()).toUpperCase());
            } else {
                jsonObject.put(ParamKeys.KEY, UserSession.getSecretKey(context));
            }
            jsonObject.put(ParamKeys.METHOD, requestParams.getMethod());
            jsonObject.put(ParamKeys.VERSION, "6.1.6");
            jsonObject.put(ParamKeys.SYSID, "xboss");
            jsonObject.put(ParamKeys.CHANNEL, AppConfig.defaultExtra);
            jsonObject.put(ParamKeys.SYSTEM, requestParams.getSystem());
            jsonObject.put(ParamKeys.ID_KEY, UserSession.getUserId(context));
            jsonObject.put(ParamKeys.SCREEN, requestParams.getScreen());
            jsonObject.put(ParamKeys.LOCATION, requestParams.getLocation());
            // identify, loginPwd and registerCode are literal keys not found in ParamKeys; a null
            // value here drops the key.
            jsonObject.put("identify", requestParams.getId());
            jsonObject.put("loginPwd", requestParams.getLoginPwd());
            jsonObject.put("registerCode", requestParams.getRegisterCode());

            if (!TextUtils.isEmpty(SGApplication.address)) {
                jsonObject.put(ParamKeys.ADDRESS, SGApplication.address);
            }

            return jsonObject;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the header plus method and name, with name always sent; it adds no address and no
     * other optional fields.
     */
    public static JSONObject buildNamedParams(Context context, RequestParams params) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ParamKeys.IMEI, ((SGApplication) context.getApplicationContext()).getDeviceIdentity());
            jsonObject.put(ParamKeys.VERSION, "6.1.6");
            jsonObject.put(ParamKeys.SYSID, "xboss");
            jsonObject.put(ParamKeys.NAME, params.getName());
            jsonObject.put(ParamKeys.CHANNEL, AppConfig.defaultExtra);
            jsonObject.put(ParamKeys.SYSTEM, params.getSystem());
            jsonObject.put(ParamKeys.ID_KEY, UserSession.getUserId(context));

            jsonObject.put(ParamKeys.KEY, UserSession.getSecretKey(context));
            jsonObject.put(ParamKeys.SCREEN, params.getScreen());
            jsonObject.put(ParamKeys.LOCATION, params.getLocation());
            jsonObject.put(ParamKeys.METHOD, params.getMethod());
            return jsonObject;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same optional-field rules as buildParams, but with the time-derived key of
     * buildAccountParams' isBoss branch instead of the session key.
     */
    public static JSONObject buildSignedParams(Context context, RequestParams infos){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ParamKeys.IMEI, ((SGApplication) context.getApplicationContext()).getDeviceIdentity());
            jsonObject.put(ParamKeys.KEY, Md5Util.saltedMd5((SGApplication.channel + Calendar.getInstance().getTime()).toUpperCase()).toUpperCase());
            jsonObject.put(ParamKeys.VERSION, "6.1.6");
            jsonObject.put(ParamKeys.SYSID, "xboss");
            jsonObject.put(ParamKeys.CHANNEL, AppConfig.defaultExtra);
            jsonObject.put(ParamKeys.SYSTEM, infos.getSystem());
            jsonObject.put(ParamKeys.ID_KEY, UserSession.getUserId(context));
            jsonObject.put(ParamKeys.SCREEN, infos.getScreen());
            jsonObject.put(ParamKeys.LOCATION, infos.getLocation());
            jsonObject.put(ParamKeys.METHOD, infos.getMethod());
            if (!TextUtils.isEmpty(SGApplication.address)) {
                jsonObject.put(ParamKeys.ADDRESS, SGApplication.address);
            }
            if (!TextUtils.isEmpty(infos.getTitle())) {
                jsonObject.put(ParamKeys.TITLE, infos.getTitle());
            }
            if (!TextUtils.isEmpty(infos.getType())) {
                jsonObject.put(ParamKeys.TYPE, infos.getType());
            }
            if (!TextUtils.isEmpty(infos.getId())) {
                jsonObject.put(ParamKeys.ID, infos.getId());
            }
            if (!TextUtils.isEmpty(infos.getCustomerId())) {
                jsonObject.put("customerId", infos.getCustomerId());
            }
            if (!TextUtils.isEmpty(infos.getParam())) {
                jsonObject.put(ParamKeys.PARAM, infos.getParam());
            }
            if (!TextUtils.isEmpty(infos.getKeyword())) {
                jsonObject.put(ParamKeys.KEYWORD, infos.getKeyword());
            }
            if (!TextUtils.isEmpty(infos.getBase64Str())) {
                jsonObject.put(ParamKeys.BASE64_STR, infos.getBase64Str());
            }
            if (!TextUtils.isEmpty(infos.getFlag())) {
                jsonObject.put(ParamKeys.FLAG, infos.getFlag());
            }
            return jsonObject;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /*
     * Names the legacy screens call (through RequestBuilder): general, paged and account requests.
     */

    public static JSONObject build(Context context, RequestParams params) {
        // build, buildRequest and buildRequestBody all return the same body, so switching a caller
        // between them changes nothing.
        return buildPagedParams(context, params);
    }

    public static JSONObject buildRequest(Context context, RequestParams params) {
        return buildPagedParams(context, params);
    }

    public static JSONObject buildRequestBody(Context context, RequestParams params) {
        return buildPagedParams(context, params);
    }

    /**
     * The legacy general builder: buildParams plus page and size, which the legacy lists page with.
     */
    private static JSONObject buildPagedParams(Context context, RequestParams params) {
        // Page and size are added after buildParams, so they are sent even though buildParams has
        // no page fields; a default RequestParams gives page 1 and size 10.
        JSONObject jsonObject = buildParams(context, params);
        try {
            jsonObject.put(ParamKeys.PAGE, params.getPage());
            jsonObject.put(ParamKeys.SIZE, params.getSize());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return jsonObject;
    }

    public static JSONObject buildJson(Context context, RequestParams params) {
        // buildJson, buildPageRequest, buildPagedRequest and buildWithPage all delegate to
        // buildListParams, so empty fields are sent as "", unlike build, which skips them.
        return buildListParams(context, params);
    }

    public static JSONObject buildPageRequest(Context context, RequestParams params) {
        return buildListParams(context, params);
    }

    public static JSONObject buildPagedRequest(Context context, RequestParams params) {
        return buildListParams(context, params);
    }

    public static JSONObject buildWithPage(Context context, RequestParams params) {
        return buildListParams(context, params);
    }

    public static JSONObject buildUserRequest(Context context, RequestParams params) {
        // false keeps the session key from UserSession.
        return buildAccountParams(context, params, false);
    }

    /**
     * A new user has no session key yet, so registration uses the derived key like login does.
     */
    public static JSONObject buildRegisterRequest(Context context, RequestParams params) {
        return buildAccountParams(context, params, true);
    }

    public static JSONObject buildRegisterCodeRequest(Context context, RequestParams params) {
        // Uses the time-derived key, the same branch as registration.
        return buildAccountParams(context, params, true);
    }
}
