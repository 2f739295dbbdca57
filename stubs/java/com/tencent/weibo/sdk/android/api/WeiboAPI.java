/*
 * Stand-in for the Tencent Weibo SDK: only the members this app calls; not the vendor's code.
 * No Tencent Weibo client or service is reachable from this stand-in, so nothing is posted or signed in.
 */
package com.tencent.weibo.sdk.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.weibo.sdk.android.model.AccountModel;
import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;

public class WeiboAPI {
    private AccountModel account;

    public WeiboAPI(AccountModel account) {
        this.account = account;
    }

    /**
     * Posting is not available here: the callback gets a failed result.
     */
    public void addPicUrl(Context context, String content, String format, double longitude, double latitude,
                          String picUrl, int syncflag, int compatibleflag, final HttpCallback callback,
                          Class<?> targetClass, int resultType) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(new ModelResult(false, false, "Tencent Weibo is not available"));
            }
        });
    }
}
