/*
 * Shows favourite products as cards in a grid built on UltimateViewAdapter, with an optional
 * header that shifts data positions by one. The constructor works out one card width from the
 * screen width and density, and each cell uses it to make its logo square. GridSpan tells a
 * GridLayoutManager which positions take a full row. Binding maps the adapter position to a list
 * index, fills the text, loads the image at card size, and sets a click that opens the product's
 * detail page with its source tags.
 */
package com.mirovio.xboss.module.index.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mirovio.xboss.R;
import com.mirovio.xboss.router.ProductRouter;
import com.mirovio.xboss.constants.SGApplication;
import com.mirovio.xboss.entity.home.XbossProductItem;
import com.mirovio.xboss.widget.SGImageView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.List;

public class HomeGoodsAdapter extends UltimateViewAdapter {
    private List<XbossProductItem> list;
    protected Context context;

    /**
     * Card edge in pixels: half the screen width after a gap of 5 density units; it stays 0 if the
     * list-only constructor was used.
     */
    private int width;

    /**
     * Span lookup for a GridLayoutManager with the given number of columns; a row spanning all
     * columns is inserted every intervalRow rows.
     */
    public static class GridSpan extends GridLayoutManager.SpanSizeLookup {
        private final int columns;
        private final int intervalRow;
        private final HomeGoodsAdapter mGridAdapter;

        public GridSpan(int columns, int intervalRow, HomeGoodsAdapter mGridAdapter) {
            this.columns = columns;
            this.intervalRow = intervalRow;
            this.mGridAdapter = mGridAdapter;
        }

        @Override
        public int getSpanSize(int position) {
            // The slot right after the last data item fills the whole row.
            if (position == mGridAdapter.getAdapterItemCount()) {
                return columns;
            } else {
                // Example with columns 2 and intervalRow 3: positions 0, 6 and 12 span 2 columns,
                // and every other position takes 1.
                return position % (columns * intervalRow) == 0 ? columns : 1;
            }
        }
    }


    public HomeGoodsAdapter(Context context, List<XbossProductItem> list) {
        this.context = context;
        this.list = list;
        // Example: screen width 1080 and density 3 give (1080 - 15) / 2 = 532.5, truncated to 532.
        width = (int) ((SGApplication.screenWidth - 5.0F * SGApplication.density) / 2.0);
    }

    /**
     * Leaves context null and width 0, so data rows need the other constructor: binding reads a
     * string through context.
     */
    public HomeGoodsAdapter(List<XbossProductItem> list) {
        this.list = list;
    }

    @Override
    public UltimateRecyclerviewViewHolder getViewHolder(View view) {
        UltimateRecyclerviewViewHolder vh = new UltimateRecyclerviewViewHolder(view);
        return vh;
    }

    public void insert(String text, int position) {
        insert(list, text, position);
    }


    public class HolderGirdCell extends UltimateRecyclerviewViewHolder {

        @Bind(R.id.iv_shop_logo)
        SGImageView ivShopLogo;
        @Bind(R.id.tv_shop_name)
        TextView tvShopName;
        @Bind(R.id.tv_commison_pricer)
        TextView tvCommisonPricer;
        @Bind(R.id.ll_support)
        LinearLayout llSupport;
        @Bind(R.id.tv_shop_pricer)
        TextView tvShopPricer;
        @Bind(R.id.rl_shop_good)
        RelativeLayout rlShopGood;
        @Bind(R.id.ll_shop_logo)
        LinearLayout llShopLogo;

        View rootView;

        /**
         * Only when count is true are the fields bound and the logo sized; otherwise every bound
         * field stays null.
         */
        public HolderGirdCell(Context context, View convertView, boolean count) {
            super(convertView);
            rootView = convertView;
            if (count) {
                ButterKnife.bind(this, convertView);
                // These casts require llShopLogo to sit in a RelativeLayout and ivShopLogo in a
                // LinearLayout in the item layout.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llShopLogo.getLayoutParams();
                lp.width = width;
                lp.height = width;
                llShopLogo.setLayoutParams(lp);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivShopLogo.getLayoutParams();
                params.width = width;
                params.height = width;
                ivShopLogo.setLayoutParams(params);
            }
        }

        @Override
        public void onItemSelected() {
            // Light gray marks the cell while it is selected; onItemClear resets it to 0, a
            // transparent color.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0);
        }
    }

    @Override
    public HolderGirdCell onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_goods_item, parent, false);
        // Always passes true, so every cell made here has its views bound and sized.
        HolderGirdCell holder = new HolderGirdCell(context, view, true);
        return holder;
    }

    @Override
    public UltimateRecyclerviewViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        UltimateRecyclerviewViewHolder vh = new UltimateRecyclerviewViewHolder(parent);
        return vh;
    }

    @Override
    public int getAdapterItemCount() {
        return list.size();
    }

    @Override
    public long generateHeaderId(int position) {
        // Every position gets header id 0, so all items share one header group.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // View type 1 goes to the header binder, which does nothing; only type 0 is filled from
        // the list.
        if (1 == getItemViewType(position)) {
            onBindHeaderViewHolder(holder, position);
        } else if (getItemViewType(position) == 0) {
            HolderGirdCell holderGirdCell = (HolderGirdCell) holder;
            // Example: with a header, adapter position 3 reads list index 2; without one it reads
            // index 3.
            final int tempPosition = hasHeaderView() ? position - 1 : position;
            final XbossProductItem xbossProductItem = list.get(tempPosition);
            holderGirdCell.tvShopName.setText(xbossProductItem.getName());
            holderGirdCell.tvShopPricer.setText(context.getString(R.string.app_yuan)  + xbossProductItem.getPprice());
            holderGirdCell.tvCommisonPricer.setText("佣金"+xbossProductItem.getCommision());
            // Requests the image at the card's square size, matching the size set on the logo
            // view.
            holderGirdCell.ivShopLogo.LoadImage(xbossProductItem.getImage(), width, width);
            holderGirdCell.rootView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is tagged as coming from the index favourite list before the detail
                    // page opens.
                    xbossProductItem.setSourceFrom("index");
                    xbossProductItem.setSourceTag("favProList");
                    ProductRouter.openProductDetail(context,xbossProductItem);
                }
            });
        }
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
