/*
 * Base adapter for a list whose rows are a category title above a three-column grid of that
 * category's children; subclasses choose only the grid's adapter, through createChildAdapter. Rows
 * are built in code on first use and reused through a ViewHolder kept in the view tag. Every bind
 * sets a new child adapter on the reused grid. The grid measures itself at full height, so the
 * outer list scrolls while the grids never do.
 */
package com.mirovio.xboss.module.category.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.entity.category.CategoryItem;

import java.util.List;

/**
 * Second-level categories: each row is the category name over a grid of its third-level
 * children.
 */
abstract class TwoCategoryBaseAdapter extends BaseAdapter {

    /**
     * Columns in each child grid; with three per grid row, seven children take three rows.
     */
    private static final int COLUMNS = 3;

    protected Activity activity;
    protected List<CategoryItem> items;
    /**
     * Only handed on to each child adapter; this class never reads it itself.
     */
    protected boolean isBig;

    TwoCategoryBaseAdapter(List<CategoryItem> items, Activity activity, boolean isBig) {
        this.items = items;
        this.activity = activity;
        this.isBig = isBig;
    }

    /**
     * Builds the grid adapter for one row's children; called on every getView, recycled rows
     * included.
     */
    protected abstract ListAdapter createChildAdapter(List<CategoryItem> children);

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when the list is null; any other bad position goes straight to
        // List.get.
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.VERTICAL);
            // One dim10 value, in pixels, sets the row padding (none at the bottom), the gap under
            // the title and both grid spacings.
            int padding = activity.getResources().getDimensionPixelSize(R.dimen.dim10);
            row.setPadding(padding, padding, padding, 0);

            holder.title = new TextView(activity);
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.title.setTextColor(Color.parseColor("#3d3d3d"));
            holder.title.setPadding(0, 0, 0, padding);
            row.addView(holder.title);

            holder.grid = new ExpandedGridView(activity);
            holder.grid.setNumColumns(COLUMNS);
            holder.grid.setVerticalSpacing(padding);
            holder.grid.setHorizontalSpacing(padding);
            // A transparent selector hides the press highlight on grid cells.
            holder.grid.setSelector(android.R.color.transparent);
            // Width fills the row; the height wraps, and ExpandedGridView turns that into the full
            // height of all its rows.
            row.addView(holder.grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            convertView = row;
            // The holder rides on the view tag, so recycled rows skip the build above.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // No null check is needed here, because the list only asks for positions below getCount,
        // and getCount is zero when items is null.
        CategoryItem item = items.get(position);
        holder.title.setText(item.getName());
        // A fresh child adapter on every bind makes a recycled grid show only the current row's
        // children.
        holder.grid.setAdapter(createChildAdapter(item.getItems()));
        return convertView;
    }

    private static class ViewHolder {
        TextView title;
        GridView grid;
    }

    /**
     * A grid that shows all its cells inside a list row.
     */
    private static class ExpandedGridView extends GridView {
        ExpandedGridView(Activity activity) {
            super(activity);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The height spec becomes AT_MOST with size Integer.MAX_VALUE >> 2 (536870911), which
            // fits the spec's size bits and lets GridView measure every row instead of one screen;
            // the width passes through unchanged.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        }
    }
}
