/*
 * Runs as a timer task that drives a ListView of orders. Each tick is posted to the UI thread,
 * which either scrolls the list by one pixel or, once the last row is fully in view, jumps back to
 * the first row. The constructor installs the inner adapter, which reads the shared items list on
 * every call. Scheduling and cancelling the task are left to the caller.
 */
package com.mirovio.xboss.adapter.home;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mirovio.xboss.entity.home.CategoryItem;

import java.util.List;
import java.util.TimerTask;

/**
 * Recent orders ticker of the old xboss home: shows the orders in the list and scrolls it slowly
 * upwards (one step per timer tick), starting again from the top at the end.
 */
public class CategoryScroller extends TimerTask {

    private static final int STEP_PX = 1;

    private final Activity activity;
    private final ListView listView;
    private final List<CategoryItem> items;

    public CategoryScroller(Activity activity, ListView listView, List<CategoryItem> items) {
        this.activity = activity;
        this.listView = listView;
        this.items = items;
        // The adapter keeps no copy of the rows; it reads items each time, so changes to that list
        // show once the list is redrawn.
        listView.setAdapter(new OrderListAdapter());
    }

    @Override
    public void run() {
        // TimerTask.run executes on the timer's thread, so all ListView access is posted to the UI
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips a tick while the screen is closing, or before any row has been laid out.
                if (activity.isFinishing() || listView.getChildCount() == 0) {
                    return;
                }
                int last = listView.getLastVisiblePosition();
                View lastChild = listView.getChildAt(listView.getChildCount() - 1);
                // Resets only when the last adapter row is visible and its bottom lies inside the
                // list. For example, with 10 rows, the last visible position is 9 and its bottom
                // is at 400 in a 400px-high list. The list then jumps to the top without
                // animation.
                if (last >= listView.getCount() - 1 && lastChild != null
                        && lastChild.getBottom() <= listView.getHeight()) {
                    listView.setSelection(0);
                } else {
                    // Scrolls 1px with zero duration, so the speed comes from the timer period: a
                    // 50 ms period gives 20px a second.
                    listView.smoothScrollBy(STEP_PX, 0);
                }
            }
        });
    }

    private class OrderListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list shows no rows.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are plain TextViews; the styling below runs only when no view is handed in for
            // reuse.
            TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
            if (convertView == null) {
                int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                        activity.getResources().getDisplayMetrics());
                text.setPadding(pad, pad, pad, pad);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                text.setTextColor(Color.parseColor("#3d3d3d"));
                text.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            CategoryItem item = items.get(position);
            // The row text joins a fixed prefix, the item's number, the product name, the quantity
            // after "×" and the order date. For example, number 12, product Tea and quantity 2
            // give the prefix, then 12, then Tea ×2 and the date.
            text.setText("神码" + item.getMagicalNum() + " 购买了 " + item.getProductName()
                    + " ×" + item.getQuantity() + "  " + item.getOrderDate());
            return text;
        }
    }
}
