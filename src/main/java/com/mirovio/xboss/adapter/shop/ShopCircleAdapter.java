/*
 * Shows each Item as a row with its image and name, takes its data through setList and recycles
 * row views through a ViewHolder kept in each view's tag. setList must be called before the list
 * view asks for getCount, because items starts out null.
 */
package com.mirovio.xboss.adapter.shop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.ItemListAdapter;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.widget.SGImageView;

import java.util.List;

public class ShopCircleAdapter extends ItemListAdapter {

    private LayoutInflater inflater;
    private List<Item> items;

    public ShopCircleAdapter(Activity act) {
        inflater = LayoutInflater.from(act);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives null for an empty list; otherwise position must be within range.
        return items.size() > 0 ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Item vo = items.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_shop_circle,
                    parent, false);
            holder.logo = (SGImageView) convertView.findViewById(R.id.imgv_logo);
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Calls the one-argument LoadImage, with no placeholder or target size, unlike the banner
        // rows in GlobalAdapter.
        holder.logo.LoadImage(vo.getImage());
        holder.nameView.setText(vo.getName());
        return convertView;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setList(Object list) {
        // Replaces the reference only; notifying the list view is left to the caller.
        this.items = (List<Item>) list;
    }

    protected class ViewHolder {

        private SGImageView logo;
        private TextView nameView;

    }
}
