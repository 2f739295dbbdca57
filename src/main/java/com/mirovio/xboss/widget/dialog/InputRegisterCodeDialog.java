/*
 * Opens the shared input dialog as a plain numeric field with no length limit, prefilled with the
 * param's text when present.
 */
package com.mirovio.xboss.widget.dialog;

import android.app.Activity;
import android.os.Handler;
import android.text.InputType;

import com.mirovio.xboss.module.webpage.javascript.JsCallBackParam;

/**
 * 验证码输入(JS 类型51)
 */
public class InputRegisterCodeDialog {

    public static void creatDialog(Activity activity, Handler handler, JsCallBackParam param) {
        InputDialogHelper.show(activity, handler, param, "请输入验证码", InputType.TYPE_CLASS_NUMBER, 0);
    }
}
