/*
 * Shows the share popup at the bottom centre of the given view's window. A null share shows
 * nothing.
 */
package com.mirovio.xboss.module.share.other;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.mirovio.xboss.entity.Share;
import com.mirovio.xboss.widget.popupwindow.SharePopupwindow;

public class ShareComponent {
    public static void showPopupWindow(Context context, View view, Share share) {
        if (share != null) {
            SharePopupwindow sharePopupwindow = new SharePopupwindow(context, share);
            sharePopupwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
