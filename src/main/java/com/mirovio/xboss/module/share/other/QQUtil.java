/*
 * Sends a Share to QQ chat or QQ Zone through the Tencent SDK and reacts to the outcome. The
 * constructor creates the SDK instance. shareToQQ and shareToQQZone turn the Share into the SDK's
 * parameter Bundle and pass it to doShareToQQ, which picks the target. The host activity has to
 * forward its onActivityResult here so the SDK can report the result to the shared listener, which
 * shows a toast for the outcome and closes the activity.
 */
package com.mirovio.xboss.module.share.other;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.djb.library.log.KLog;
import com.mirovio.xboss.R;
import com.mirovio.xboss.asyntask.ShareTask;
import com.mirovio.xboss.entity.Share;
import com.mirovio.xboss.utils.BitmapSaveUtil;
import com.mirovio.xboss.utils.FileUtils;
import com.mirovio.xboss.utils.ToastUtils2;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QQUtil {
    public static final String SHARE_TYPE_QQ = "1";
    public static final String SHARE_TYPE_QQZONE = "2";
    private Tencent tencent = null;
    private Activity activity;

    public QQUtil(Activity context) {
        activity = context;
        // Built once per helper with the QQ app id from ShareConstant. Both share paths and the
        // result forwarding go through this one instance.
        tencent = Tencent.createInstance(ShareConstant.qq_id, context.getApplicationContext());
    }

    public void shareToQQ(Share share) {
        Bundle params = new Bundle();
        // targetUrl is set only when present. The title is always the share name at first, but it
        // is overwritten further down for some tags.
        if (!TextUtils.isEmpty(share.getShareUrl()))
            params.putString("targetUrl", share.getShareUrl());
        params.putString("title", share.getName());
        if (!TextUtils.isEmpty(share.getImage()))
            params.putString("imageUrl", share.getImage());
        else {
            if (share.getTag() != null && share.getTag().equals("xd")) {
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_logo);
                String logoPath = FileUtils.getSaveDir(activity) + File.separator + "share_xd_head.png";
                try {
                    BitmapSaveUtil.saveBitmap(activity, logoPath, bitmap, 100);
                } catch (Exception e) {
                } finally {
                    // The bitmap is recycled once written, because only the file path goes into
                    // the Bundle.
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }
                params.putString("imageLocalUrl", logoPath);
            } else if (share.getTag() != null && share.getTag().equals("ceo")) {
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_recruit_ceo);
                String logoPath = FileUtils.getSaveDir(activity) + File.separator + "share_ceo_head.png";
                try {
                    BitmapSaveUtil.saveBitmap(activity, logoPath, bitmap, 100);
                } catch (Exception e) {
                } finally {
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }
                params.putString("imageLocalUrl", logoPath);
            }
        }
        // Tags "product" and "ceo" carry the message as the title and send no summary. Every other
        // tag, including null, keeps the name as title and sends the message as summary. Example:
        // tag "ceo" with no image gives imageLocalUrl ending in share_ceo_head.png and a title
        // equal to messageToUrl.
        if (share.getTag() == null || !(share.getTag().equals("product") || share.getTag().equals("ceo"))) {
            params.putString("summary", share.getMessageToUrl());
        } else {
            params.putString("title", share.getMessageToUrl());
        }
        params.putString("appName", activity.getString(R.string.app_name));
        doShareToQQ(params, SHARE_TYPE_QQ);
    }

    public void shareToQQZone(Share share) {
        final Bundle params = new Bundle();
        // Uses req_type 1 with title, summary and targetUrl. The image list is added only when an
        // image URL exists, and appName is left empty.
        params.putInt("req_type", 1);
        params.putString("title", share.getName());
        params.putString("summary", share.getMessageToUrl());
        params.putString("targetUrl", share.getShareUrl());
        params.putString("appName", "");
        List<String> imgList = new ArrayList<String>();
        if (!TextUtils.isEmpty(share.getImage())) {
            imgList.add(share.getImage());
            params.putStringArrayList("imageUrl", (ArrayList<String>) imgList);
        }
        doShareToQQ(params, SHARE_TYPE_QQZONE);
    }

    private void doShareToQQ(final Bundle params, String type) {
        // Any type other than SHARE_TYPE_QQ goes to QQ Zone.
        if (SHARE_TYPE_QQ.equals(type)) {
            tencent.shareToQQ(activity, params, iUiListener);
        } else {
            tencent.shareToQzone(activity, params, iUiListener);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("QQMsg", "resultCode" + resultCode);
        // Hands the result to the SDK together with the shared listener, so the outcomes below are
        // reported through it.
        Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener);
    }

    /**
     * Every outcome posts its toast through a Handler and then finishes the activity with a fade,
     * so the hosting activity closes after any result.
     */
    private IUiListener iUiListener = new IUiListener() {
        @Override
        public void onError(UiError error) {
            KLog.e(error);
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils2.showToast(activity, R.string.txt_share_fialed);
                }
            });
            activity.finish();
            activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        }

        @Override
        public void onComplete(Object response) {
            // Only a successful share runs ShareTask. It uses the application context because the
            // activity is finished right after.
            new ShareTask(activity.getApplicationContext()).execute();
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils2.showToast(activity, R.string.txt_share_succeed);
                }
            });
            activity.finish();
            activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        }

        @Override
        public void onCancel() {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils2.showToast(activity, R.string.txt_share_canceled);
                }
            });
            activity.finish();
            activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        }
    };
}
