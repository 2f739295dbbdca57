/*
 * Opens the share popup for a Share object, anchored at the bottom centre of the window that holds
 * the given view.
 */
package com.mirovio.xboss.component.share;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.mirovio.xboss.entity.Share;
import com.mirovio.xboss.widget.popupwindow.SharePopupwindow;

public class ShareComponent {
	/**
	 * 显示分享控件
	 * 
	 * @param context
	 * @param view
	 * @param share
	 */
	public static void showPopupWindow(Context context, View view, Share share) {
		// A null share shows nothing and returns without error.
		if (share != null) {
			SharePopupwindow mPopupWindow = new SharePopupwindow(context, share);
			mPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

}
