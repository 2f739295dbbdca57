/*
 * Builds a full-width, scrollable popup with one row per circle item and a cancel row at the end.
 * Tapping an item row closes the popup, then checks the item's id and name. If both are present it
 * opens that circle's group chat through ChatNavigator; otherwise it shows a data error toast.
 */
package com.mirovio.xboss.widget.popupwindow;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.chat.message.ChatNavigator;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.utils.ToastUtils2;

import java.util.List;

/**
 * 店铺的聊天圈子列表; 点击进入该圈子的群聊
 */
public class CircleListPopupwindow extends PopupWindow {

    public CircleListPopupwindow(final Activity activity, List<Item> items) {
        super(activity);
        LinearLayout content = PopupViews.column(activity);
        // A null or empty list shows a single non-clickable data error row, still followed by the
        // cancel row.
        if (items == null || items.isEmpty()) {
            content.addView(PopupViews.row(activity, activity.getString(R.string.data_error), false));
        } else {
            for (final Item item : items) {
                // Null entries are skipped, so there can be fewer rows than list entries.
                if (item == null) {
                    continue;
                }
                TextView row = PopupViews.row(activity, item.getName(), false);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is dismissed before validation, so an incomplete item both
                        // closes the popup and shows the toast.
                        dismiss();
                        if (TextUtils.isEmpty(item.getId()) || TextUtils.isEmpty(item.getName())) {
                            ToastUtils2.show(activity, R.string.data_error);
                            return;
                        }
                        // The image is passed without any check.
                        ChatNavigator.openGroupChatLogin(activity, item.getId(), item.getName(), item.getImage());
                    }
                });
                content.addView(row);
            }
        }
        TextView cancel = PopupViews.row(activity, activity.getString(android.R.string.cancel), false);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content.addView(cancel);
        // The ScrollView keeps a long list reachable, while the popup's height wraps its content.
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(content);
        PopupViews.setUp(this, scroll, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
