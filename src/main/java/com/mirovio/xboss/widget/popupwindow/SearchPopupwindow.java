/*
 * Keeps the activity, handler and title button. Each call to initPopuptWindow builds and shows a
 * fresh two-row drop-down below the anchor. Picking a row writes its name into the title button,
 * posts the row's type to the handler as a string, and closes the popup.
 */
package com.mirovio.xboss.widget.popupwindow;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.constants.AppConfig;

/**
 * 搜索类型选择(商品/店铺); 选中后设置标题按钮并发送 R.id.search_title_select, obj 为类型
 */
public class SearchPopupwindow extends PopupWindow {

    private Activity activity;
    private Handler handler;
    private Button titleBtn;

    public SearchPopupwindow(Activity activity, Handler handler, Button titleBtn) {
        super(activity);
        this.activity = activity;
        this.handler = handler;
        this.titleBtn = titleBtn;
    }

    public void initPopuptWindow(View anchor) {
        LinearLayout content = PopupViews.column(activity);
        content.addView(createRow("商品", AppConfig.MODE_ONE));
        content.addView(createRow("店铺", AppConfig.MODE_TWO));
        // The anchor width is 0 before layout, in which case 80dp is used; otherwise the larger of
        // the two is taken. At density 2 a 100px anchor gives max(100, 160), so the popup is 160px
        // wide.
        int width = anchor.getWidth() > 0 ? Math.max(anchor.getWidth(), PopupViews.dp(activity, 80))
                : PopupViews.dp(activity, 80);
        PopupViews.setUp(this, content, width);
        showAsDropDown(anchor);
    }

    private TextView createRow(final String name, final int type) {
        // The row whose label matches the title button's current text is highlighted.
        TextView row = PopupViews.row(activity, name,
                titleBtn != null && name.contentEquals(titleBtn.getText()));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleBtn != null) {
                    titleBtn.setText(name);
                }
                if (handler != null) {
                    // The type is sent as a String, so the receiver must read msg.obj as text, not
                    // as an int.
                    handler.obtainMessage(R.id.search_title_select, String.valueOf(type)).sendToTarget();
                }
                dismiss();
            }
        });
        return row;
    }
}
