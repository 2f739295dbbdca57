/*
 * Lists items by name and shows a letter header only above the first item of each letter group,
 * exposing the groups through SectionIndexer. A section is the character code of an item's first
 * letter. getView finds the row's section and shows the header only when the row is that section's
 * first position. Items with an empty letter are given "#" when they are first bound.
 */
package com.mirovio.xboss.adapter.shop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.entity.Item;

import java.util.List;

public class LetterAdapter extends BaseAdapter implements SectionIndexer {

    private Context context;
    private List<Item> items = null;

    public LetterAdapter(Context context, List<Item> list) {
        this.context = context;
        this.items = list;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Item mContent = items.get(position);
        // The Item object itself is changed, so it keeps the "#" after this row is bound.
        if (TextUtils.isEmpty(mContent.getLetter())) {
            mContent.setLetter("#");
        }
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_shops_all, null);
            viewHolder.letterView = (TextView) convertView.findViewById(R.id.txt_letters);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Any exception from the section lookup hides the header instead of failing the row.
        try {
            // 只在每个字母分组的第一项显示字母
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                viewHolder.letterView.setVisibility(View.VISIBLE);
                viewHolder.letterView.setText(mContent.getLetter());
            } else {
                viewHolder.letterView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            viewHolder.letterView.setVisibility(View.GONE);
        }
        viewHolder.letterView.setClickable(true);
        viewHolder.nameView.setText(mContent.getName());
        return convertView;
    }

    static final class ViewHolder {
        TextView letterView;
        TextView nameView;
    }

    public int getSectionForPosition(int position) {
        // Returns the character code of the first letter, so "B" gives 66; an empty letter makes
        // charAt throw.
        return items.get(position).getLetter().charAt(0);
    }

    @SuppressLint("DefaultLocale")
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            if (items.get(i).getLetter().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    public Object[] getSections() {
        return null;
    }

    public void setItems(List<Item> items) {
        // notifyDataSetChanged makes the list view bind its rows again against the new list.
        this.items = items;
        notifyDataSetChanged();
    }

}
