/*
 * Sends add or remove favorite requests and shows the result on a TextView's top drawable. Each
 * request disables the view's clicks until the callback answers. A reply only counts as success
 * when its JSON "state" is "0". On success the top drawable becomes resId, the tag becomes "1"
 * (added) or "0" (removed), and a handler_type_change message with the same string goes to the
 * optional Handler. The overloads without a Handler pass null, so only the view and toasts report
 * the outcome.
 */
package com.mirovio.xboss.component;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import com.djb.library.network.OkHttpRequest;
import com.djb.library.network.ResultCallback;
import com.mirovio.xboss.R;
import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.utils.ToastUtils2;

import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

public class TextFavoriteHelper {

    /**
     * Passes a null Handler, so no change message is sent.
     */
    public static void addFavorite(final Context context, final TextView textView, final int resId, final int type, final String id, final boolean showResult) {
        sendAddFavorite(context, null, textView, resId, type, id, showResult);
    }

    public static void removeFavorite(final Context context, final TextView textView, final int resId, final int type, final String id, final boolean showResult) {
        sendRemoveFavorite(context, null, textView, resId, type, id, showResult);
    }


    /**
     * On success the given Handler also gets a handler_type_change message with obj "1".
     */
    public static void addFavorite(final Context context, final Handler handler, final TextView textView, final int resId, final int type, final String id, final boolean showResult) {
        sendAddFavorite(context, handler, textView, resId, type, id, showResult);
    }

    public static void removeFavorite(final Context context, final Handler handler, final TextView textView, final int resId, final int type, final String id, final boolean showResult) {
        sendRemoveFavorite(context, handler, textView, resId, type, id, showResult);
    }

    /**
     * Builds an "addFavorite" request with the id and the type as a decimal string, e.g. 5 becomes
     * "5". ParamsBuilder turns these into the JSON posted as "para".
     */
    private static void sendAddFavorite(final Context context, final Handler handler, final TextView view, final int resId, final int type, final String id, final boolean showResult) {
        // Blocks repeat taps so only one request is pending; success and onError both re-enable
        // the view.
        view.setClickable(false);
        RequestParams requestParams = new RequestParams();
        requestParams.setMethod("addFavorite");
        requestParams.setId(id);
        requestParams.setType(String.valueOf(type));
        JSONObject jsonObect = ParamsBuilder.buildParams(context, requestParams);
        HashMap<String,String> params = new HashMap<>();
        params.put("para", jsonObect.toString());
        params.put("mirovioPlatform", "xboss");
        String url = AppConfig.getQueryFormUrl();
        new OkHttpRequest.Builder().url(url).params(params).post(new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((String) response);
            }

            // A body that is not JSON throws here, and the catch block reports it through onError.
            public void handleResponse(String response) {
                try {
                    // Only state "0" is a done change; any other answer is reported as a failed request.
                    if (!"0".equals(new JSONObject(response).optString("state"))) {
                        // A non-"0" state goes through onError, so it looks the same to the user
                        // as a network failure.
                        onError(null, null);
                        return;
                    }
                    // showResult controls only the success toast; failure toasts always show.
                    if (showResult) {
                        ToastUtils2.show(context, context.getString(R.string.fav_success));
                    }
                    view.setClickable(true);
                    // Draws resId above the text at its intrinsic size and clears the left, right
                    // and bottom drawables. An unknown resource id throws here and is reported as
                    // a failure.
                    view.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(resId), null, null);
                    // Tag "1" marks the item as favorited so callers can read the current state
                    // from the view.
                    view.setTag("1");
                    if (handler != null) {
                        handler.obtainMessage(R.id.handler_type_change, "1").sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception in the success path ends as a failed-add toast with the view
                    // clickable again.
                    onError(null, e);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                ToastUtils2.show(context, context.getString(R.string.fav_failed));
                // Re-enables the view so the user can retry.
                view.setClickable(true);
            }
        });
    }


    /**
     * Mirrors sendAddFavorite with method "delFavorite", tag "0", and the cancel-favorite success
     * and failure messages.
     */
    private static void sendRemoveFavorite(final Context context, final Handler handler, final TextView view, final int resId, final int type, final String id, final boolean showResult) {
        view.setClickable(false);
        RequestParams requestParams = new RequestParams();
        requestParams.setMethod("delFavorite");
        requestParams.setId(id);
        requestParams.setType(String.valueOf(type));
        JSONObject jsonObect = ParamsBuilder.buildParams(context, requestParams);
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
                    // Only state "0" is a done change; any other answer is reported as a failed request.
                    if (!"0".equals(new JSONObject(response).optString("state"))) {
                        // Any state other than "0" gives the cancel-failed toast and re-enables
                        // the view.
                        onError(null, null);
                        return;
                    }
                    if (showResult) {
                        ToastUtils2.show(context, context.getString(R.string.cancel_fav_success));
                    }

                    view.setClickable(true);
                    // resId should be the "not favorited" drawable, because this runs only after a
                    // confirmed removal.
                    view.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(resId), null, null);
                    // Tag "0" marks the item as not favorited.
                    view.setTag("0");
                    if (handler != null) {
                        // Sends obj "0" so the receiver can mark the item as removed.
                        handler.obtainMessage(R.id.handler_type_change, "0").sendToTarget();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    onError(null, e);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                ToastUtils2.show(context, context.getString(R.string.cancel_fav_failed));
                view.setClickable(true);
            }
        });
    }


}
