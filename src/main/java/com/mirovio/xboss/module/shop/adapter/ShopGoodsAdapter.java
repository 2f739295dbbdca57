/*
 * Shows products as square grid cells in an UltimateViewAdapter list. The constructor works out
 * one cell's edge length from the screen width, and each HolderGirdCell sizes its logo box and
 * image to that edge. onBindViewHolder fills the name, support count, price and image from the
 * product list, shifting the index by one when a header is present. A click on a cell opens the
 * product's details with the current code, and GridSpan tells a GridLayoutManager which positions
 * take a full row.
 */
package com.mirovio.xboss.module.shop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mirovio.xboss.R;
import com.mirovio.xboss.constants.SGApplication;
import com.mirovio.xboss.entity.home.XbossProductItem;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.widget.SGImageView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.List;

public class ShopGoodsAdapter extends UltimateViewAdapter {
    protected Context context;
    /**
     * Passed to Navigator when a cell is clicked. The click listener reads it at click time, so a
     * later setCode also affects cells that are already bound.
     */
    public String code;
    private int width;
    private List<XbossProductItem> list;

    public ShopGoodsAdapter(Context ctx, List<XbossProductItem> list) {
        this.context = ctx;
        this.list = list;
        // Half the screen width after a 5 dp gap. For example, 1080 px at density 3 gives (1080 -
        // 15) / 2 = 532.5, which is truncated to 532 px.
        width = (int) ((SGApplication.screenWidth - (5.0f * SGApplication.density)) / 2);
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public UltimateRecyclerviewViewHolder getViewHolder(View view) {
        return new UltimateRecyclerviewViewHolder(view);
    }

    public void insert(String object, int position) {
        insert(list, object, position);
    }

    @Override
    public HolderGirdCell onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_goods_item, parent, false);
        HolderGirdCell vh = new HolderGirdCell(context, v, true);
        return vh;
    }

    @Override
    public UltimateRecyclerviewViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new UltimateRecyclerviewViewHolder(parent);
    }

    /**
     * An inner class rather than a static one, so the constructor can read the adapter's width.
     */
    public class HolderGirdCell extends UltimateRecyclerviewViewHolder {
        @Bind(R.id.iv_shop_logo)
        SGImageView ivShopLogo;
        @Bind(R.id.tv_shop_name)
        TextView tvShopName;
        @Bind(R.id.tv_shop_support)
        TextView tvShopSupport;
        @Bind(R.id.ll_support)
        LinearLayout llSupport;
        @Bind(R.id.tv_shop_pricer)
        TextView tvShopPricer;
        @Bind(R.id.rl_shop_good)
        RelativeLayout rlShopGood;
        @Bind(R.id.ll_shop_logo)
        LinearLayout llShopLogo;

        View rootView;

        public HolderGirdCell(Context context, View itemView, boolean isItem) {
            super(itemView);
            // With isItem false, no view is bound and every @Bind field stays null.
            if (isItem) {
                this.rootView = itemView;
                ButterKnife.bind(this, rootView);
                // These casts require the logo box to sit in a RelativeLayout and the image in a
                // LinearLayout in shop_goods_item; any other parent type throws
                // ClassCastException.
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) llShopLogo.getLayoutParams();
                params1.width = width;
                params1.height = width;
                llShopLogo.setLayoutParams(params1);
                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivShopLogo.getLayoutParams();
                params2.width = width;
                params2.height = width;
                ivShopLogo.setLayoutParams(params2);
            }
        }

        /**
         * Highlights the row while it is selected; onItemClear resets the background to 0, which
         * is fully transparent.
         */
        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0);
        }
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // View type 1 is bound as a header and type 0 as a product cell; any other type is left
        // untouched.
        if (1 == getItemViewType(position)) {
            onBindHeaderViewHolder(holder, position);
        } else if (getItemViewType(position) == 0) {
            HolderGirdCell cell = (HolderGirdCell) holder;
            // With a header, adapter position 1 maps to list index 0, so the header does not
            // consume a product.
            final XbossProductItem xbossProductItem = list.get(hasHeaderView() ? position - 1 : position);
            // Any exception while filling the cell is logged and the cell's text and click
            // listener are cleared, so nothing from its previous use remains.
            try {
                cell.ivShopLogo.LoadImage(xbossProductItem.getImage(), width, width);
                cell.tvShopName.setText(xbossProductItem.getName());
                cell.tvShopSupport.setText(xbossProductItem.getSupportNum());
                // The price is shown after the app_yuan string, with no formatting of the number.
                cell.tvShopPricer.setText(context.getString(R.string.app_yuan) + xbossProductItem.getPrice());
                // A new listener is set on each bind, so a recycled cell opens the product it now
                // shows.
                cell.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.openProductInfoWithCode(context, xbossProductItem, false, code);
                    }
                });
            } catch (Exception e) {
                Log.w("ShopGoodsAdapter", "Failed to bind product cell", e);
                cell.tvShopName.setText("");
                cell.tvShopSupport.setText("");
                cell.tvShopPricer.setText("");
                cell.rootView.setOnClickListener(null);
            }
        }
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public int getAdapterItemCount() {
        return list.size();
    }

    /**
     * Gives a full row to some positions and one column to the rest. It needs the adapter to learn
     * the product count.
     */
    public static class GridSpan extends GridLayoutManager.SpanSizeLookup {
        private final int columns;
        private final int intervalRow;
        private final ShopGoodsAdapter mGridAdapter;

        public GridSpan(int columns, int intervalRow, ShopGoodsAdapter gridAdapter) {
            this.columns = columns;
            this.intervalRow = intervalRow;
            this.mGridAdapter = gridAdapter;
        }

        @Override
        public int getSpanSize(int position) {
            // The position equal to the product count, one past the last product, spans all
            // columns. So does every position that is a multiple of columns × intervalRow. With
            // columns 2 and intervalRow 3, positions 0, 6 and 12 fill a row and the others take
            // one column. An intervalRow of 0 makes this modulo divide by zero.
            if (position == mGridAdapter.getAdapterItemCount()) {
                return columns;
            } else if (position % (columns * intervalRow) == 0) {
                return columns;
            } else {
                return 1;
            }
        }
    }
}
