/*
 * Lists scan history entries. Each row shows an Item's image, name and time, and tapping it opens
 * that entry again. The list passed to setItems is then read by getCount, getItem and getView, so
 * it must be set first. Every bind loads the image through SGImageView.LoadImage and replaces the
 * row's click listener, so a reused row always reflects its current entry.
 */
package com.mirovio.xboss.adapter.scanner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.BaseItemAdapter;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.widget.SGImageView;

import java.util.List;

public class ScannerHistoryAdapter extends BaseItemAdapter {

    protected class ScannerHistoryViewHolder {
        public SGImageView imageView;
        public TextView nameView;
        public TextView timeView;
    }

    private Context context;
    private LayoutInflater inflater;
    private List<Item> items;

    public ScannerHistoryAdapter(Context context) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a position at or past the end. Negative positions still throw.
        return position < this.items.size() ? this.items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The ID is just the position and is not tied to the entry itself.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setItems(Object items) {
        this.items = (List<Item>) items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Item item = this.items.get(position);
        ScannerHistoryViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ScannerHistoryViewHolder();
            convertView = inflater.inflate(R.layout.list_item_scanner_history, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
            viewHolder.imageView = (SGImageView) convertView.findViewById(R.id.imgv_logo);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.txt_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ScannerHistoryViewHolder) convertView.getTag();
        }
        // Image, name and time are all rebound because a reused row may have shown a different
        // entry.
        viewHolder.imageView.LoadImage(item.getImage());
        viewHolder.nameView.setText(item.getName());
        viewHolder.timeView.setText(item.getTime());
        // A new listener is set on every bind, so a recycled row opens the entry it now shows
        // rather than the one it was created for. The item is captured as a final local for the
        // listener.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The item's type and code are passed to Navigator.openDecoder together with this
                // adapter's context.
                Navigator.openDecoder(context, item.getType(), item.getCode());
            }
        });

        return convertView;
    }

}
