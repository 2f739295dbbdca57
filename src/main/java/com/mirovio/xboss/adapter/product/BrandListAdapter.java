/*
 * Backs a flat list of Item names and highlights one chosen row. The list given to setItems is
 * read directly by getCount, getItem and getView, so it must be set before the list is shown.
 * setSelectedPosition picks the row drawn in the highlight colour, and every other row gets the
 * normal colour. Row views are reused through a holder stored in each view's tag.
 */
package com.mirovio.xboss.adapter.product;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.BaseItemAdapter;
import com.mirovio.xboss.entity.Item;

import java.util.List;

public class BrandListAdapter extends BaseItemAdapter {

    protected class BrandListViewHolder {
        private TextView nameView;
    }

    private Context context;
    private LayoutInflater inflater;
    private List<Item> items;
    /**
     * Starts at 0, so the first row is highlighted until another position is set. A position
     * outside the list highlights nothing.
     */
    private int selectedPosition = 0;

    public BrandListAdapter(Context context) {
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
        // A position at or past the end gives null instead of throwing. A negative position still
        // throws.
        return position < this.items.size() ? this.items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Item item = this.items.get(position);
        BrandListViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new BrandListViewHolder();
            convertView = inflater.inflate(R.layout.list_item_brand, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BrandListViewHolder) convertView.getTag();
        }
        // Both branches set a colour because a reused row may still carry the highlight from the
        // item it showed before.
        if (this.selectedPosition == position) {
            viewHolder.nameView.setTextColor(this.context.getResources().getColor(R.color.app_red));
        } else {
            viewHolder.nameView.setTextColor(this.context.getResources()
                    .getColor(R.color.lightgray));
        }
        // Names go through HTML parsing, so any markup or entities in them show as styled text.
        viewHolder.nameView.setText(Html.fromHtml(item.getName()));
        return convertView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setItems(Object items) {
        this.items = (List<Item>) items;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Only rows bound after this call show the new highlight.
        this.selectedPosition = selectedPosition;
    }
}
