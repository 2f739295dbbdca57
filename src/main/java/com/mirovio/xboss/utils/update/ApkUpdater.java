/*
 * Asks the server for the newest Android release through getSoftVersion and compares it with the
 * installed version code. A newer release is announced by a broadcast limited to this app's
 * package. When there is no newer release, or the reply cannot be read, R.id.update_no_version is
 * sent to the optional Handler. A network failure only shows a toast, and only when silent is
 * false. The static flag is shared by every ApkUpdater in the process.
 */
package com.mirovio.xboss.utils.update;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.mirovio.xboss.R;
import com.mirovio.xboss.constants.ApiConstants;
import com.mirovio.xboss.entity.update.UpdateGsonResult;
import com.mirovio.xboss.entity.update.UpdateItem;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RetrofitManager;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.utils.DeviceInfo;
import com.mirovio.xboss.utils.ToastUtils2;

import org.json.JSONObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 检查新版本 (getSoftVersion). 有更新时发送 ApiConstants.ACTION_UPDATE 广播, "item.key" 为版本信息.
 */
public class ApkUpdater {

    /** force 为 "0" 的强制更新已提示, 本进程内不再检查 */
    private static boolean forcedUpdatePending = false;

    private Activity activity;
    /**
     * May be null, in which case the no-update result is dropped.
     */
    private Handler handler;

    public ApkUpdater(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public boolean isForcedUpdatePending() {
        return forcedUpdatePending;
    }

    /**
     * 没有新版本时发送 R.id.update_no_version 给页面
     *
     * @param silent true: 网络失败时不提示
     */
    public void checkUpdate(final boolean silent) {
        RequestParams param = new RequestParams();
        param.setType("android");
        param.setMethod("getSoftVersion");
        JSONObject jo = ParamsBuilder.buildParams(activity, param);
        // The request runs asynchronously; this method returns at once, and the result arrives in
        // one of the two callbacks below.
        RetrofitManager.builder(HostType.HTTP_HOST)
                .getUpdateVersionInfo(jo.toString())
                .enqueue(new Callback<UpdateGsonResult>() {
                    @Override
                    public void onResponse(Call<UpdateGsonResult> call, Response<UpdateGsonResult> response) {
                        UpdateItem item = null;
                        try {
                            UpdateGsonResult result = response.body();
                            if (result != null && result.getPage() != null && result.getPage().getDatas() != null) {
                                List<UpdateItem> items = result.getPage().getDatas().getItems();
                                // Only the first item is used, and its id is read as a version
                                // code. For example, id "42" against installed code 40 is an
                                // update. A non-numeric id throws, is caught and leaves item null,
                                // so the page is told there is no new version.
                                if (items != null && items.size() > 0
                                        && Integer.valueOf(items.get(0).getId()) > DeviceInfo.getVersionCode(activity)) {
                                    item = items.get(0);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (item != null) {
                            // A force value of "0" sets the flag; any other value leaves it as it
                            // is, and nothing here ever resets it.
                            if ("0".equals(item.getForce())) {
                                forcedUpdatePending = true;
                            }
                            Intent intent = new Intent(ApiConstants.ACTION_UPDATE);
                            // Setting the package keeps the broadcast inside this app.
                            intent.setPackage(activity.getPackageName());
                            intent.putExtra("item.key", item);
                            activity.sendBroadcast(intent);
                        } else if (handler != null) {
                            handler.sendEmptyMessage(R.id.update_no_version);
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateGsonResult> call, Throwable t) {
                        // A failure sends no handler message, so a page waiting for
                        // update_no_version gets nothing.
                        if (!silent) {
                            ToastUtils2.show(activity, R.string.msg_network_error);
                        }
                    }
                });
    }
}
