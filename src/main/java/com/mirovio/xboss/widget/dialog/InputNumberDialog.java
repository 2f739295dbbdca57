/*
 * Opens the shared input dialog with a numeric keyboard that accepts a decimal point. There is no
 * length limit, and the field is prefilled with the param's text when present.
 */
package com.mirovio.xboss.widget.dialog;

import android.app.Activity;
import android.os.Handler;
import android.text.InputType;

import com.mirovio.xboss.module.webpage.javascript.JsCallBackParam;

/**
 * 数字键盘输入(JS 类型2)
 */
public class InputNumberDialog {

    public static void creatDialog(Activity activity, Handler handler, JsCallBackParam param) {
        InputDialogHelper.show(activity, handler, param, "请输入数字",
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, 0);
    }
}
