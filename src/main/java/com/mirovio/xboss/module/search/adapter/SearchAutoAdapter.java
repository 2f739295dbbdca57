/*
 * Binds a list of Item objects to single-text search rows, showing either each keyword or each
 * name depending on a flag fixed at construction. The list must be supplied through setList before
 * the adapter is used. Only rows that show names get a click listener opening the item.
 */
package com.mirovio.xboss.module.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.ItemListAdapter;
import com.mirovio.xboss.listener.ItemClickListener;
import com.mirovio.xboss.entity.Item;

import java.util.List;

public class SearchAutoAdapter extends ItemListAdapter {
    private LayoutInflater inflater;
    private List<Item> list;
    private Context mContext;
    /**
     * True shows each item's keyword with no click handling; false shows its name and makes the
     * row clickable.
     */
    private boolean isAutoKey;

    /**
     * 构造函数
     */
    public SearchAutoAdapter(Context context, boolean isAutoKey) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.isAutoKey = isAutoKey;
    }

    @Override
    public int getCount() {
        // Fails if setList has not been called yet.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Only an empty list yields null; a position past the end of a non-empty list still
        // throws.
        return list.size() > 0 ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HomeViewHolder holder = null;
        Item item = list.get(position);
        if (convertView == null) {
            holder = new HomeViewHolder();
            // Inflated against the parent without attaching, so the row gets layout parameters
            // from the list.
            convertView = inflater.inflate(R.layout.list_item_search, parent, false);
            holder.txtMsg = (TextView) convertView.findViewById(R.id.tv_item_msg);
            convertView.setTag(holder);
        } else {
            holder = (HomeViewHolder) convertView.getTag();
        }
        if (isAutoKey) {
            holder.txtMsg.setText(item.getKeyword());
        } else {
            holder.txtMsg.setText(item.getName());
            //item点击事件
            convertView.setOnClickListener(new ItemClickListener(mContext,
                    item));
        }
        return convertView;
    }

    @Override
    public void setList(Object data) {
        // Unchecked cast: data must be a List of Item.
        this.list = (List<Item>) data;
    }

    protected class HomeViewHolder {
        public TextView txtMsg;
    }
}
