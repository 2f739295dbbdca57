/*
 * Asks the server for the latest Android app version and broadcasts the outcome on RxBus under the
 * key "xboss_update_version". The constructor fixes the request type and method, and run() builds
 * the request JSON and enqueues an asynchronous Retrofit call. The callback either posts the
 * server's result unchanged, when the server's version is newer than the installed version code,
 * or posts a result whose state is -1. Whenever the page carries properties, the same response
 * also stores the index version in the "UserInfo" preferences and sets two flags in AppStateStore,
 * whether or not an update is offered.
 */
package com.mirovio.xboss.module.index.others;

import android.content.Context;
import android.text.TextUtils;

import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.entity.update.Properties;
import com.mirovio.xboss.entity.update.UpdateGsonResult;
import com.mirovio.xboss.entity.update.UpdateItem;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RetrofitManager;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.utils.IntentUtils;
import com.mirovio.xboss.utils.PreferenceUtils;
import com.mirovio.xboss.utils.RxBus;
import com.mirovio.xboss.utils.prefs.AppStateStore;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateVersionRunable implements Runnable {

    private final String TAG = "UpdateThread";

    public final static String FORCE = "0";

    /**
     * Holds the item list of the last response; only its first entry is compared against the
     * installed version.
     */
    private List<UpdateItem> items;

    private final String REQUEST_METHOD = "getSoftVersion";
    private final String REQUEST_SYSTEM = "android";

    private Context context;
    private RequestParams param = null;

    private PreferenceUtils pref;


    public UpdateVersionRunable(Context context) {
        this.context = context;
        // Preferences file "UserInfo" is where the index version from the response is later
        // written.
        this.pref = new PreferenceUtils(this.context, "UserInfo");
        this.param = new RequestParams();
        this.param.setType(REQUEST_SYSTEM);
        this.param.setMethod(REQUEST_METHOD);

    }

    @Override
    public void run() {
        // Request JSON comes from the shared parameter builder with type "android" and method
        // "getSoftVersion"; only its string form is sent in the call below.
        JSONObject jo = ParamsBuilder.buildParams(context, param);
        HashMap<String, String> maps = new HashMap<String, String>();
        maps.put("para", jo.toString());
        maps.put("mirovioPlatform", "xboss");

        AppConfig.getQueryFormUrl();

        // enqueue returns at once and the callback runs later, so run() posts nothing itself and
        // can finish before any result arrives.
        RetrofitManager.builder(HostType.HTTP_HOST)
                .getUpdateVersionInfo(jo.toString())
                .enqueue(new Callback<UpdateGsonResult>() {
                    @Override
                    public void onResponse(Call<UpdateGsonResult> call, Response<UpdateGsonResult> response) {
                        // Any other HTTP status falls through without posting, so subscribers hear
                        // nothing for such responses; only status 200 and transport failures
                        // produce a post.
                        if (response.code() == 200) {
                            try {

                                UpdateGsonResult result = response.body();

                                if (result == null) {
                                    //请求失败
                                    result = new UpdateGsonResult();
                                    result.setState(-1);
                                    RxBus.getInstance().post("xboss_update_version", result);
                                } else {
                                    if (result.getPage() == null) {
                                        result.setState(-1);
                                        RxBus.getInstance().post("xboss_update_version", result);
                                    } else {
                                        // With no data or no item list, state -1 is posted, but
                                        // the properties block below still runs.
                                        if (result.getPage().getDatas() != null && result.getPage().getDatas().getItems() != null) {
                                            items = result.getPage().getDatas().getItems();
                                            if (items.size() > 0) {
                                                // The first item's id is parsed as an integer
                                                // version code. For example, id "42" against
                                                // installed code 40 posts the result unchanged,
                                                // while "40" or lower becomes state -1. A
                                                // non-numeric id throws NumberFormatException, which
                                                // is caught below and reported as a -1 post.
                                                if (Integer.valueOf(items.get(0).getId()) > IntentUtils.getVersionCode(context)) {
                                                    RxBus.getInstance().post("xboss_update_version", result);
                                                } else {
                                                    //不提示更新
                                                    result.setState(-1);
                                                    RxBus.getInstance().post("xboss_update_version", result);
                                                }
                                            } else {
                                                //不提示更新
                                                result.setState(-1);
                                                RxBus.getInstance().post("xboss_update_version", result);

                                            }
                                        } else {
                                            result.setState(-1);
                                            RxBus.getInstance().post("xboss_update_version", result);
                                        }
                                        // Every branch above has already posted by this point, so
                                        // the flags and index version are saved whether or not an
                                        // update is offered.
                                        if (result.getPage().getProps() != null) {
                                            Properties properties = result.getPage().getProps();
                                            if (properties != null) {
                                                int indexVersion = properties.getIndexVersion();
                                                pref.putInt2("indexVersion", indexVersion);

                                                // Only the exact string "1" turns a flag on; null,
                                                // empty or any other value clears it.
                                                if (!TextUtils.isEmpty(properties.getMal()) && properties.getMal().equals("1")) {
                                                    AppStateStore.setMal(true);
                                                } else {
                                                    AppStateStore.setMal(false);
                                                }

                                                if (!TextUtils.isEmpty(properties.getMel()) && properties.getMel().equals("1")) {
                                                    AppStateStore.setMel(true);
                                                } else {
                                                    AppStateStore.setMel(false);
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception in parsing or saving lands here; one thrown after
                                // an earlier post, for example while reading properties, leads to
                                // a second post with state -1.
                                UpdateGsonResult result = new UpdateGsonResult();
                                result.setState(-1);
                                RxBus.getInstance().post("xboss_update_version", result);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateGsonResult> call, Throwable t) {
                        // Network or conversion failures are reported the same way as a missing
                        // update: a fresh result with state -1.
                        UpdateGsonResult result = new UpdateGsonResult();
                        result.setState(-1);
                        RxBus.getInstance().post("xboss_update_version", result);
                    }
                });

    }

}
