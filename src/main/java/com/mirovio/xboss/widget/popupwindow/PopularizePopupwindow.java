/*
 * Lists the given items as rows in a scrollable, full-width popup and highlights the row at
 * selectedIndex. Tapping a row posts the type, the row position and the item to the handler, then
 * closes the popup.
 */
package com.mirovio.xboss.widget.popupwindow;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.entity.Item;

import java.util.List;

/**
 * 推广商品的类别/价格下拉列表; 选中后发送 R.id.handler_type_sort (arg1 type, arg2 位置, obj 选中项)
 */
public class PopularizePopupwindow extends PopupWindow {

    public PopularizePopupwindow(Activity activity, final Handler handler, final int type,
                                 final List<Item> items, int selectedIndex) {
        super(activity);
        LinearLayout content = PopupViews.column(activity);
        // A null list gives an empty popup. An out-of-range selectedIndex, such as -1, simply
        // highlights nothing.
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                final Item item = items.get(i);
                // Copied into a final local so each click listener keeps its own index.
                final int position = i;
                TextView row = PopupViews.row(activity, item.getName(), i == selectedIndex);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (handler != null) {
                            // With a null handler the popup still closes, but nothing is sent.
                            handler.obtainMessage(R.id.handler_type_sort, type, position, item).sendToTarget();
                        }
                        dismiss();
                    }
                });
                content.addView(row);
            }
        }
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(content);
        PopupViews.setUp(this, scroll, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
