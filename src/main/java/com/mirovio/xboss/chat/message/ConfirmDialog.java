/*
 * Shows a message dialog with a single Ensure button; pressing it ends the chat activity with
 * RESULT_OK and closes the dialog.
 */
package com.mirovio.xboss.chat.message;

import android.app.Activity;
import android.content.DialogInterface;

import com.djb.library.widget.CustomDialog;
import com.mirovio.xboss.R;
import com.mirovio.xboss.chat.activity.ChatBaseActivity;

public class ConfirmDialog {
	public static void show2(final ChatBaseActivity chatActivity, final String msg) {
		// Skips the dialog when the activity is null or already finishing, so no window is
		// attached to a closing activity.
		if (chatActivity == null || chatActivity.isFinishing())
			return;
		CustomDialog.Builder dialog = new CustomDialog.Builder(chatActivity);
		dialog.setMessage(msg).setPositiveButton(R.string.Ensure, new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog,
					int which) {
				//确认后返回RESULT_OK并关闭当前页面
				chatActivity.setResult(Activity.RESULT_OK);
				chatActivity.finish();
				dialog.dismiss();
			}
		});
		dialog.create().show();
	}
}
