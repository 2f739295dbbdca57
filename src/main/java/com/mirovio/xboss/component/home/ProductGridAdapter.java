/*
 * Binds a list of XbossProductItem to the page's R.id.gvw_lm grid. The constructor attaches the
 * adapter when that view is a GridView, setItems swaps the list and refreshes, and getView builds
 * or reuses a cell holding an image, a name and a price. Tapping a cell opens its item through
 * ProductRouter.openProductDetail.
 */
package com.mirovio.xboss.component.home;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.entity.home.XbossProductItem;
import com.mirovio.xboss.router.ProductRouter;
import com.mirovio.xboss.widget.SGImageView;

import java.util.List;

/**
 * xboss 首页的推广商品格子: 作为 R.id.gvw_lm 的适配器, 点击打开商品详情
 */
public class ProductGridAdapter extends BaseAdapter {

    private Activity activity;
    private List<XbossProductItem> items;

    public ProductGridAdapter(Activity activity) {
        this.activity = activity;
        // If the view is missing or is not a GridView, the adapter is created but attached to
        // nothing, and setItems has no visible effect.
        View view = activity.findViewById(R.id.gvw_lm);
        if (view instanceof GridView) {
            ((GridView) view).setAdapter(this);
        }
    }

    public void setItems(List<XbossProductItem> items) {
        // The list is kept by reference, so later changes to it appear only after another setItems
        // or notifyDataSetChanged.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells before setItems.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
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
            LinearLayout cell = new LinearLayout(activity);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            holder.image = new SGImageView(activity);
            holder.image.setScaleType(SGImageView.ScaleType.CENTER_CROP);
            // The image height is a third of the screen width, e.g. 360 pixels on a
            // 1080-pixel-wide screen, and is fixed when the cell is first built.
            int size = activity.getResources().getDisplayMetrics().widthPixels / 3;
            cell.addView(holder.image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            holder.name = new TextView(activity);
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.name.setTextColor(Color.parseColor("#3d3d3d"));
            holder.name.setSingleLine(true);
            cell.addView(holder.name);
            holder.price = new TextView(activity);
            holder.price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.price.setTextColor(Color.parseColor("#df3031"));
            cell.addView(holder.price);
            convertView = cell;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final XbossProductItem item = items.get(position);
        holder.image.LoadImage(item.getImage(), R.drawable.nopic);
        holder.name.setText(item.getName());
        holder.price.setText("¥" + item.getPprice());
        // The listener is set on every bind, so a recycled cell opens the item now at its
        // position, not the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductRouter.openProductDetail(activity, item);
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        SGImageView image;
        TextView name;
        TextView price;
    }
}
