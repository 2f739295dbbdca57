/*
 * Posts a "saveSupportProductStatus" request with the item id and type. When any reply arrives, it
 * sets the view's background to resId. The reply body is never read, so a server-side rejection
 * still changes the background. A network failure leaves the view unchanged and shows nothing.
 */
package com.mirovio.xboss.component;

import android.content.Context;
import android.widget.ImageView;

import com.djb.library.network.OkHttpRequest;
import com.djb.library.network.ResultCallback;
import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;

import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

public class ProductSupportHelper {

    public static void saveSupportStatus(final Context context, final ImageView view,
                                         final int resId, final int type, final String id) {
        RequestParams requestParams = new RequestParams();
        // The type is sent as its decimal string, e.g. 2 becomes "2".
        requestParams.setMethod("saveSupportProductStatus");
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
                    // Runs for any reply, whatever its content, because the body is ignored.
                    view.setBackgroundResource(resId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

}
