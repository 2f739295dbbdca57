/*
 * Opens the shared input dialog as a masked numeric field capped at six digits. Because it is a
 * password variation, it is never prefilled from the param.
 */
package com.mirovio.xboss.widget.dialog;

import android.app.Activity;
import android.os.Handler;
import android.text.InputType;

import com.mirovio.xboss.module.webpage.javascript.JsCallBackParam;

/**
 * 支付密码输入(JS 类型47)
 */
public class InputPasswordDialog {

    public static void creatDialog(Activity activity, Handler handler, JsCallBackParam param) {
        InputDialogHelper.show(activity, handler, param, "请输入支付密码",
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD, 6);
    }
}
