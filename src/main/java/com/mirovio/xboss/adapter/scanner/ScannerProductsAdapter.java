/*
 * Shows ProductItem entries as cards with an image, name, price, an optional struck-through market
 * price and a row of fee icons. The constructor works out one square image size from the screen
 * width, and a single LayoutParams object holding it is shared by every image. setItems must be
 * given an ArrayList of ProductItem before the grid asks for its count. getView rebinds every
 * field on each call, and FeeIconsBinder fills the fee layout from the item's fee tag.
 */
package com.mirovio.xboss.adapter.scanner;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.BaseItemAdapter;
import com.mirovio.xboss.component.product.FeeIconsBinder;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.widget.SGImageView;

import java.util.ArrayList;
import java.util.List;

public class ScannerProductsAdapter extends BaseItemAdapter {

    protected class ScannerProductsViewHolder {
        private SGImageView imageView;
        private TextView nameView;
        private TextView priceView;
        private TextView marketPriceView;
        private LinearLayout feeLayout;
    }

    private Context context;
    private RelativeLayout.LayoutParams layoutParams = null;
    private LayoutInflater inflater;
    private List<ProductItem> products;

    public ScannerProductsAdapter(Context context) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.context = context;

        // Square images for a two-column grid with spacing on both sides and between
        int listViewSpacing = context.getResources().getDimensionPixelSize(R.dimen.listview_spacing);
        // Example: a 1080 px wide screen with a 20 px spacing gives (1080 - 60) / 2.0 = 510.0, so
        // each image is 510 by 510. The cast truncates any half pixel.
        int itemWidth = (int) ((context.getResources().getDisplayMetrics().widthPixels - 3 * listViewSpacing) / 2.0);
        layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
    }

    @Override
    public int getCount() {
        return this.products.size();
    }

    @Override
    public Object getItem(int position) {
        return position < this.products.size() ? this.products.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setItems(Object items) {
        // The cast is to ArrayList, so passing any other List type throws ClassCastException here.
        this.products = (ArrayList<ProductItem>) items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ProductItem item = this.products.get(position);
        ScannerProductsViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ScannerProductsViewHolder();

            convertView = inflater.inflate(R.layout.list_item_product_two, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.txt_price);
            viewHolder.imageView = (SGImageView) convertView.findViewById(R.id.imgv_logo);
            viewHolder.feeLayout = (LinearLayout) convertView.findViewById(R.id.llyt_fee);
            viewHolder.marketPriceView = (TextView) convertView.findViewById(R.id.txt_mprice);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ScannerProductsViewHolder) convertView.getTag();
        }
        viewHolder.nameView.setText(Html.fromHtml(item.getName()));
        // The price is prefixed with a fixed character and shown exactly as returned, with no
        // number formatting.
        viewHolder.priceView.setText("\uffe5" + item.getPrice());

        // A null or empty market price hides the view with GONE, so it takes no space in the card.
        if (item.getMprice() != null && !"".equals(item.getMprice())) {
            viewHolder.marketPriceView.setVisibility(View.VISIBLE);
            viewHolder.marketPriceView.setText("\uffe5" + item.getMprice());
            // setFlags replaces every paint flag, which also clears anti-aliasing, so that flag is
            // switched back on right after.
            viewHolder.marketPriceView.getPaint().setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.marketPriceView.getPaint().setAntiAlias(true);
        } else {
            viewHolder.marketPriceView.setVisibility(View.GONE);
        }

        // Every image receives the same LayoutParams instance, carrying the square size computed
        // in the constructor.
        viewHolder.imageView.setLayoutParams(layoutParams);

        // With a non-empty fee tag the name is limited to one line. Without one, both minimum and
        // maximum are 2, so the name always takes exactly two lines.
        if (!TextUtils.isEmpty(item.getFeetag())) {
            viewHolder.nameView.setMaxLines(1);
        } else {
            viewHolder.nameView.setMaxLines(2);
            viewHolder.nameView.setMinLines(2);
        }
        viewHolder.imageView.LoadImage(item.getImage());
        // This runs on every bind, whether or not the item has a fee tag. What the fee layout
        // shows for an empty tag is decided inside FeeIconsBinder.
        FeeIconsBinder.showFeeIcons(context, viewHolder.feeLayout, item.getFeetag());
        return convertView;
    }

}
