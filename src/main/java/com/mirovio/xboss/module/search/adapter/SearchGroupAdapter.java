/*
 * Lists group names as text rows, coloring the one equal to the selected group red and all others
 * black. The list and the selected name are both fixed at construction. Rows are reused through a
 * ViewHolder kept as the view's tag.
 */
package com.mirovio.xboss.module.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirovio.xboss.R;

import java.util.List;

public class SearchGroupAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    /**
     * Name of the selected group; it is compared with each entry through equals, so it must not be
     * null.
     */
    private String groupItem;

    public SearchGroupAdapter(Context context, List<String> list, String s) {
        super();
        this.context = context;
        this.list = list;
        groupItem = s;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.search_group_list_item, null);
            holder = new ViewHolder();
            // The tag is set before the holder is filled; this works because the tag and the
            // holder are the same object.
            convertView.setTag(holder);
            holder.txt_search_group_list_item = (TextView) convertView
                    .findViewById(R.id.txt_search_group_list_item);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 当前选中的分组项标红
        if (groupItem.equals(list.get(position))) {
            holder.txt_search_group_list_item.setTextColor(Color.RED);
        } else {
            // Black is set explicitly because a reused row may still be red from an earlier bind.
            holder.txt_search_group_list_item.setTextColor(Color.BLACK);
        }
        holder.txt_search_group_list_item.setText(list.get(position));
        return convertView;
    }

    static class ViewHolder {
        TextView txt_search_group_list_item;
    }
}
