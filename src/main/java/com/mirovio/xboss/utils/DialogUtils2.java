/*
 * Shows modal dialogs that have a single confirm button. One kind is a platform AlertDialog with
 * an icon and a title. The other is a non-cancelable CustomDialog that either just dismisses or
 * also finishes the hosting activity. When that activity is already finishing, the last helper
 * shows the text as a toast instead.
 */
package com.mirovio.xboss.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.djb.library.widget.CustomDialog;
import com.mirovio.xboss.R;

public class DialogUtils2 {

	public static void showAlertDialog(Activity activity, String title,
			String message, int icon) {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
				activity);
		builder.setIcon(icon);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.Ensure, null);
		builder.show();
	}

	/**
	 * The shown text comes from textId. Because setCancelable(false) is set, back or an outside
	 * tap cannot close the dialog, so only the confirm button dismisses it.
	 */
	public static void showMessageResDialog(final Context context,
			int messageId, int textId) {
		CustomDialog.Builder builder = new CustomDialog.Builder(context);
		builder.setMessage(textId).setPositiveButton(R.string.Ensure,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						dialog.dismiss();
					}
				});
		builder.setCancelable(false);
		builder.create().show();

	}

	public static void showDialogThenFinish(final Context context,
			int messageId, String msg) {
		// The context must be an Activity, or the cast throws. A finishing activity cannot host a
		// new dialog, so the message goes to a toast and the activity is left to finish on its
		// own.
		if (((Activity) context).isFinishing()) {
			ToastUtils2.showToast(context, msg);
		} else {
			CustomDialog.Builder builder = new CustomDialog.Builder(context);
			builder.setMessage(msg).setPositiveButton(R.string.Ensure,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							// The dialog is dismissed before finish() so it is gone before its
							// activity is torn down.
							dialog.dismiss();
							((Activity) context).finish();
						}
					});
			builder.setCancelable(false);
			builder.create().show();
		}
	}
}
