/*
 * Builds the single-line text dialog used by the number, password and code input classes, and
 * provides sendResult for them and the date picker. show sets up an EditText from the given input
 * type and length limit and may prefill it from the param. Only the confirm button hands the typed
 * text to sendResult, which writes it into the param and posts the param to the handler.
 */
package com.mirovio.xboss.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.InputFilter;
import android.widget.EditText;

import com.mirovio.xboss.R;
import com.mirovio.xboss.module.webpage.javascript.JsCallBackParam;

/**
 * One-field input dialog for the web pages: on confirm the text goes into the JsCallBackParam,
 * which is sent back to the page as R.id.js_callback_function.
 */
class InputDialogHelper {

    static void show(Activity activity, final Handler handler, final JsCallBackParam param, String title,
                     int inputType, int maxLength) {
        final EditText editText = new EditText(activity);
        editText.setInputType(inputType);
        editText.setSingleLine(true);
        // A maxLength of 0 or less means no limit; a positive value caps both typed and pasted
        // text.
        if (maxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // Only non-password types are prefilled, so a stored value never appears in a password
        // field. TYPE_CLASS_NUMBER|TYPE_NUMBER_VARIATION_PASSWORD (0x12) has the 0x10 bit set and
        // stays empty, while the number dialog's 0x2002 passes both checks.
        if (param.getText() != null && (inputType & android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD) == 0
                && (inputType & android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD) == 0) {
            editText.setText(param.getText());
            // Puts the cursor after the prefilled text.
            editText.setSelection(editText.getText().length());
        }
        // Cancel only closes the dialog, so the page gets no callback in that case; only the
        // positive button calls sendResult.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(editText)
                .setPositiveButton(R.string.Ensure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendResult(handler, param, editText.getText().toString());
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * The text is written into param before posting, so the caller's object changes even when
     * handler is null and no message is sent. The receiver gets that same param as msg.obj.
     */
    static void sendResult(Handler handler, JsCallBackParam param, String text) {
        param.setText(text);
        if (handler != null) {
            handler.obtainMessage(R.id.js_callback_function, param).sendToTarget();
        }
    }
}
