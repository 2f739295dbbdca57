/*
 * Shows a date picker that opens on today's date. When the user sets a date, it formats the date
 * and passes it to InputDialogHelper.sendResult, which stores it in the JsCallBackParam and posts
 * it through the handler.
 */
package com.mirovio.xboss.widget.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Handler;
import android.widget.DatePicker;

import com.mirovio.xboss.module.webpage.javascript.JsCallBackParam;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择(JS 类型41), 结果为 "yyyy-MM-dd"
 */
public class InputDatePickerDialog {

    public static void creatDialog(Activity activity, final Handler handler, final JsCallBackParam param) {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months count from zero, hence the +1, and Locale.US keeps the digits
                // ASCII. A monthOfYear of 0 and a dayOfMonth of 5 end the string in "-01-05".
                String date = String.format(Locale.US, "%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
                InputDialogHelper.sendResult(handler, param, date);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }
}
