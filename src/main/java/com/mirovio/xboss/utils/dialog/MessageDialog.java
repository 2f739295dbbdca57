/*
 * Shows a modal message with one confirm button; tapping it dismisses the dialog, optionally
 * finishes every activity tracked by ActivityStackManager, and only then sends R.id.not_update to
 * the given handler, which therefore must not be null.
 */
package com.mirovio.xboss.utils.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.djb.library.widget.CustomDialog;
import com.mirovio.xboss.R;
import com.mirovio.xboss.activity.ActivityStackManager;

public class MessageDialog {
	
    public static void showMessageDialog(Context context, final Handler handler, int messageId,final boolean finishAll) {
        CustomDialog.Builder ib = new CustomDialog.Builder(context);
        ib.setMessage(messageId).setPositiveButton(R.string.Ensure,
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if(finishAll){
                        	ActivityStackManager.getInstance().finishAll();
                        }
                        handler.sendEmptyMessage(R.id.not_update);
                    }
                });
        // Back presses and outside taps cannot dismiss it, so the user leaves through the button,
        // which is what sends the message.
        ib.setCancelable(false);
        ib.create().show();
    }

}
