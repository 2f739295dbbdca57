/*
 * Sends add or remove favorite requests for an item and shows the result on an ImageView. Each
 * request disables the view's clicks until the callback answers, then turns them back on. A reply
 * only counts as success when its JSON "state" is "0". On success the view gets the image resId
 * and the tag "1" (added) or "0" (removed), and a handler_type_change message with the same string
 * goes to the optional Handler. The overloads without a Handler pass null, so no message is sent.
 */
package com.mirovio.xboss.component;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;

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

public class FavoriteImageHelper {

    /**
     * Passes a null Handler, so only the view and the optional toast show the outcome.
     */
    public static void addFavorite(final Context context, final ImageView imageView, final int resId, final int type, final String id, final boolean showResult) {
        sendAddFavorite(context, null, imageView, resId, type, id, showResult);
    }

    public static void removeFavorite(final Context context, final ImageView imageView, final int resId, final int type, final String id, final boolean showResult) {
        sendRemoveFavorite(context, null, imageView, resId, type, id, showResult);
    }


    /**
     * Same as the plain overload, but on success the given Handler also gets a handler_type_change
     * message with obj "1".
     */
    public static void addFavorite(final Context context, Handler handler, final ImageView imageView, final int resId, final int type, final String id, final boolean showResult) {
        sendAddFavorite(context, handler, imageView, resId, type, id, showResult);
    }

    public static void removeFavorite(final Context context, Handler handler, final ImageView imageView, final int resId, final int type, final String id, final boolean showResult) {
        sendRemoveFavorite(context, handler, imageView, resId, type, id, showResult);
    }

    /**
     * Builds a request with method "addFavorite", the id, and the type as a decimal string (type 3
     * becomes "3"). ParamsBuilder wraps these into JSON that is posted as the form field "para".
     */
    private static void sendAddFavorite(final Context context, final Handler handler, final ImageView view, final int resId, final int type, final String id, final boolean showResult) {
        // Stops a second tap from sending a duplicate request while this one is pending; both
        // success and onError make the view clickable again.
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

            // A body that is not JSON throws here, and the catch block sends it to onError.
            public void handleResponse(String response) {
                try {
                    // Only state "0" is a done change; any other answer is reported as a failed request.
                    if (!"0".equals(new JSONObject(response).optString("state"))) {
                        // Calls onError directly, so a non-"0" state gives the same failure toast
                        // and re-enable as a network error.
                        onError(null, null);
                        return;
                    }
                    // showResult only controls the success toast; the failure toast in onError
                    // always shows.
                    if (showResult) {
                        ToastUtils2.show(context, context.getString(R.string.fav_success));
                    }
                    view.setClickable(true);
                    view.setImageResource(resId);
                    // Tag "1" marks the item as favorited and the remove path writes "0", so
                    // callers can read the tag to learn the current state.
                    view.setTag("1");
                    if (handler != null) {
                        // The message obj repeats the tag string so the receiver can update its
                        // own state the same way.
                        handler.obtainMessage(R.id.handler_type_change, "1").sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception in this block is reported as a failed add.
                    onError(null, e);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                ToastUtils2.show(context, context.getString(R.string.fav_failed));
                // Re-enabled here so the user can retry after any failure.
                view.setClickable(true);
            }
        });
    }


    /**
     * Mirrors sendAddFavorite but sends method "delFavorite". On success it writes tag "0", and it
     * uses the cancel-favorite success and failure messages.
     */
    private static void sendRemoveFavorite(final Context context, final Handler handler, final ImageView view, final int resId, final int type, final String id, final boolean showResult) {
        // Blocks repeat taps until the callback re-enables the view.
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
                        onError(null, null);
                        return;
                    }
                    if (showResult) {
                        ToastUtils2.show(context, context.getString(R.string.cancel_fav_success));
                    }
                    view.setClickable(true);
                    // resId should be the "not favorited" image here, because this path runs only
                    // after a confirmed removal.
                    view.setImageResource(resId);
                    // Tag "0" marks the item as not favorited, the opposite of the add path.
                    view.setTag("0");
                    if (handler != null) {
                        // Sends obj "0" so the receiver knows the item was removed.
                        handler.obtainMessage(R.id.handler_type_change, "0").sendToTarget();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // JSON parse errors and any other exception here show the cancel-failed toast
                    // and make the view clickable again.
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
