/*
 * Shows the server's operation message as a short toast.
 */
package com.mirovio.xboss.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.mirovio.xboss.entity.common.BaseOpr;

/**
 * 全局校验码: applies the operation message (oprType/oprMsg) the server may attach to any reply.
 * Results that are null or carry no message are left alone.
 */
public class OprHandler {

    /**
     * Returns without effect on a null context or a result that is not a BaseOpr; oprType is never
     * read here.
     */
    public static void handleOpr(Context context, Object result, boolean showMessage) {
        if (context == null || !(result instanceof BaseOpr)) {
            return;
        }
        BaseOpr opr = (BaseOpr) result;
        if (showMessage && !TextUtils.isEmpty(opr.getOprMsg())) {
            Toast.makeText(context, opr.getOprMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
