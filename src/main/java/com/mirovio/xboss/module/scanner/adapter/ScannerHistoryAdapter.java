/*
 * List adapter for scan history rows, where each row shows an item's image, name and time. Tapping
 * a row reopens the decoder with that item's type and code. The list starts null and is read
 * directly by getCount and getView, so setList must be called before the adapter is attached to a
 * list view. Rows are recycled through a view holder stored in each row's tag.
 */
package com.mirovio.xboss.module.scanner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.ItemListAdapter;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.widget.SGImageView;

import java.util.List;

public class ScannerHistoryAdapter extends ItemListAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Item> list;

    public ScannerHistoryAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

    }

    public int getCount() {
        return list.size();
    }

    /**
     * Positions at or past the end return null instead of throwing.
     */
    public Object getItem(int position) {
        return position < list.size() ? list.get(position)
                : null;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public void setList(Object list) {
        // Unchecked cast: the caller must pass a List of Item, or reading elements later fails
        // with a ClassCastException.
        this.list = (List<Item>) list;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final Item item = list.get(position);
        ProductViewHolder holder;
        // Only a new row inflates the layout and looks up its child views; a recycled row reuses
        // the holder kept in its tag.
        if (convertView == null) {
            holder = new ProductViewHolder();
            convertView = inflater.inflate(R.layout.list_item_scanner_history, null);
            holder.name = (TextView) convertView.findViewById(R.id.txt_name);
            holder.logo = (SGImageView) convertView.findViewById(R.id.imgv_logo);
            holder.time = (TextView) convertView.findViewById(R.id.txt_time);
            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }

        holder.logo.LoadImage(item.getImage());
        holder.name.setText(item.getName());
        holder.time.setText(item.getTime());
        // A new listener is set on every bind, so a recycled row opens the item it now shows and
        // not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openDecoder(context, item.getType(), item.getCode());
            }
        });

        return convertView;
    }

    protected class ProductViewHolder {
        public SGImageView logo;
        public TextView name;
        public TextView time;
    }
}
