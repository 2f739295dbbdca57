/*
 * Binds search result items to list rows that show an image and a name, with a click listener per
 * item. setItems replaces the list and triggers a redraw; the count, item lookup and row binding
 * all read that list, so it must be set before the list view asks for rows. Recycled rows reach
 * their child views through a holder kept in the row's tag.
 */
package com.mirovio.xboss.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.listener.ItemClickListener;
import com.mirovio.xboss.entity.search.SearchResultItem;
import com.mirovio.xboss.widget.SGImageView;

import java.util.List;

/**
 * 搜索店铺的ViewAdapter
 */
public class SearchStoreResultAdapter extends BaseAdapter {
    private List<SearchResultItem> items;
    private Context context;

    public SearchStoreResultAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an item across setItems calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchResultItem item = items.get(position);
        StoreViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.search_store_result_item, null);
            holder = new StoreViewHolder();
            convertView.setTag(holder);
            holder.image = (SGImageView) convertView.findViewById(R.id.iv_image_store);
            holder.name = (TextView) convertView.findViewById(R.id.txt_name_store);
        } else {
            holder = (StoreViewHolder) convertView.getTag();
        }
        holder.image.LoadImage(item.getImage());
        holder.name.setText(item.getName());
        // Set on every bind so that a recycled row opens the item it now shows.
        convertView.setOnClickListener(new ItemClickListener(context, item));
        return convertView;
    }

    public void setItems(List<SearchResultItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    static class StoreViewHolder {
        SGImageView image;
        TextView name;
    }
}
