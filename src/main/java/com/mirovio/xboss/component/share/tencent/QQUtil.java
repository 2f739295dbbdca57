/*
 * Shares a Share entity to QQ or Qzone through the Tencent SDK from a given activity. Both public
 * share methods pack the entity's URL, name, image and message into a Bundle and hand it to
 * doShareToQQ, which picks the SDK call. Every share reports to the one iUiListener instance. The
 * host activity has to forward its onActivityResult to this class so the SDK can deliver the share
 * result.
 */
package com.mirovio.xboss.component.share.tencent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mirovio.xboss.R;
import com.mirovio.xboss.entity.Share;
import com.mirovio.xboss.utils.CommonUtil;
import com.mirovio.xboss.utils.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class QQUtil {

    public static final String SHARE_TYPE_QQ = "1";
    public static final String SHARE_TYPE_QQZONE = "2";

    private Activity activity;
    private Tencent tencent = null;

    public QQUtil(Activity activity) {
        this.activity = activity;
        // The SDK instance is built with the application context, while the activity itself is
        // passed to each share call.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
    }

    /**
     * Used by both share paths. Success shows a toast and then finishes the activity. An error
     * passes the SDK's error text to CommonUtil.showMessage under share_title. Cancelling does
     * nothing.
     */
    private IUiListener iUiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            ToastUtil.show(activity, R.string.txt_share_succeed);
            activity.finish();
        }

        @Override
        public void onError(UiError uiError) {
            CommonUtil.showMessage(activity, R.string.share_title, uiError.errorMessage);
        }

        @Override
        public void onCancel() {
        }
    };

    public void shareToQQ(Share shareModel) {
        Bundle params = new Bundle();
        params.putString("targetUrl", shareModel.getShareUrl());
        params.putString("title", shareModel.getName());
        params.putString("imageUrl", shareModel.getImage());
        params.putString("summary", shareModel.getMessageToUrl());
        params.putString("appName", "");

        doShareToQQ(params, SHARE_TYPE_QQ);
    }

    public void shareToQQZone(Share shareModel) {
        Bundle bundle = new Bundle();
        // Unlike the QQ bundle, the Qzone bundle carries req_type 1. It sends imageUrl as a
        // one-element list, and adds it only when the image is non-empty.
        bundle.putInt("req_type", 1);
        bundle.putString("title", shareModel.getName());// 标题
        bundle.putString("summary", shareModel.getMessageToUrl());// 摘要
        bundle.putString("targetUrl", shareModel.getShareUrl());// 内容地址
        bundle.putString("appName", "");// 应用名称
        if (!TextUtils.isEmpty(shareModel.getImage())) {
            ArrayList<String> imageUrls = new ArrayList<String>();
            imageUrls.add(shareModel.getImage());
            bundle.putStringArrayList("imageUrl", imageUrls);
        }

        doShareToQQ(bundle, SHARE_TYPE_QQZONE);
    }

    private void doShareToQQ(Bundle params, String type) {
        // Any type other than SHARE_TYPE_QQ goes to Qzone.
        if (SHARE_TYPE_QQ.equals(type)) {
            tencent.shareToQQ(activity, params, iUiListener);
        } else {
            tencent.shareToQzone(activity, params, iUiListener);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (tencent != null) {
            tencent.onActivityResult(requestCode, resultCode, data);
        }
    }

}
