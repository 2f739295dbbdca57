/*
 * Shows a flat list of Item names as category rows. The row at the selected position is drawn in
 * the highlight colour and the rest in the default text colour. The list passed to setItems is
 * kept by reference and read on every call, so it has to be set before the list asks for its
 * count. Row views are recycled through a holder kept in the view's tag, so each new row looks up
 * its text view only once.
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

public class PopularizeCategoryAdapter extends BaseItemAdapter {

    protected class PopularizeCategoryViewHolder {
        private TextView nameView;
    }

    private Context context;
    private LayoutInflater inflater;
    private List<Item> items;
    /**
     * Defaults to 0, so the first category is highlighted before any explicit selection.
     */
    private int selectedPosition = 0;

    public PopularizeCategoryAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end return null rather than throwing.
        return position < this.items.size() ? this.items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Item item = this.items.get(position);
        PopularizeCategoryViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new PopularizeCategoryViewHolder();
            convertView = inflater.inflate(R.layout.list_item_popularize_category, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.txt_category);
            // The tag lets later reuse of this view skip the findViewById lookup.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PopularizeCategoryViewHolder) convertView.getTag();
        }

        // The colour is set on every bind because a recycled row keeps whatever colour it had
        // last.
        if (this.selectedPosition == position) {
            viewHolder.nameView.setTextColor(this.context.getResources().getColor(
                    R.color.app_red));
        } else {
            viewHolder.nameView.setTextColor(this.context.getResources().getColor(
                    R.color.TextColor_Default));
        }

        // HTML in the name is parsed, so entities and tags render instead of showing as raw text.
        viewHolder.nameView.setText(Html.fromHtml(item.getName()));
        return convertView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setItems(Object items) {
        this.items = (List<Item>) items;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Nothing is redrawn here. The highlight moves only when rows are bound again.
        this.selectedPosition = selectedPosition;
    }
}
