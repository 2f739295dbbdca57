/*
 * Never shows content of its own. showAtLocation is overridden to open the transparent share
 * activity through Navigator, and it does nothing when the share is null. The parent, gravity and
 * offsets passed in are ignored.
 */
package com.mirovio.xboss.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.mirovio.xboss.entity.Share;
import com.mirovio.xboss.utils.Navigator;

/**
 * Share chooser shown from the bottom. The chooser itself (WeChat, moments, Weibo, QQ, cancel) is
 * the transparent ShareActivity, so showing this window opens it.
 */
public class SharePopupwindow extends PopupWindow {

    private Context context;
    private Share share;

    public SharePopupwindow(Context context, Share share) {
        super(context);
        this.context = context;
        this.share = share;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (share != null) {
            Navigator.openShareTransparent(context, share, true);
        }
    }
}
