/*
 * Feeds a RecyclerView with product cards that show a name, an image, a price prefixed by the
 * currency string and a commission label. Each holder binds its views once and hooks its root view
 * to an optional OnRecyclerViewListener. Binding then replaces the click handler, so a click opens
 * the product's detail page through ProductRouter with source tags set. Long presses still go to
 * the listener with the position recorded at bind time.
 */
package com.mirovio.xboss.module.index.adapter;

import android.content.Context;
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
import com.mirovio.xboss.entity.home.XbossProductItem;
import com.mirovio.xboss.widget.SGImageView;

import java.util.List;

/**
 * description:申请热卖 显示申请热卖部分
 */
public class HomeApplyGoodsAdapter extends RecyclerView.Adapter {

    private static final String TAG = HomeApplyGoodsAdapter.class.getSimpleName();
    protected Context context;
    private List<XbossProductItem> list;
    /**
     * Optional; while it is null the holder's click does nothing and its long press reports false.
     */
    private OnRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public HomeApplyGoodsAdapter(Context context, List<XbossProductItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the inflater does not apply the width and height attributes of the
        // item layout's root.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.apply_goods_item, null);
        HolderGirdCell holder = new HolderGirdCell(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HolderGirdCell holderGirdCell = (HolderGirdCell) holder;
        // Kept on the holder so its long-press handler can report which row was pressed.
        holderGirdCell.position = position;
        final XbossProductItem xbossProductItem = list.get(position);
        holderGirdCell.tvShopName.setText(xbossProductItem.getName());
        holderGirdCell.ivShopLogo.LoadImage(xbossProductItem.getImage());
        holderGirdCell.tvShopPricer.setText(context.getString(R.string.app_yuan)+xbossProductItem.getPprice());
        holderGirdCell.tvApplyPricer.setText("佣金"+xbossProductItem.getCommision());
        // This replaces the click listener the holder set on itself in its constructor. On a bound
        // row a click tags the item as coming from the index pop area and opens its detail page,
        // rather than calling onItemClick.
        holderGirdCell.rootView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xbossProductItem.setSourceFrom("index");
                xbossProductItem.setSourceTag("popArea");
                ProductRouter.openProductDetail(context,xbossProductItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class HolderGirdCell extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        @Bind(R.id.iv_shop_logo)
        SGImageView ivShopLogo;
        @Bind(R.id.tv_shop_name)
        TextView tvShopName;
        @Bind(R.id.tv_shop_pricer)
        TextView tvShopPricer;
        @Bind(R.id.tv_apply_pricer)
        TextView tvApplyPricer;
        @Bind(R.id.ll_support)
        LinearLayout llSupport;
        @Bind(R.id.rl_shop_good)
        RelativeLayout rlShopGood;
        View rootView;
        public int position;

        public HolderGirdCell(View convertView) {
            super(convertView);
            rootView = convertView;
            ButterKnife.bind(this, convertView);
            rootView.setOnClickListener(this);
            rootView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (onRecyclerViewListener != null) {
                // The listener's return value tells Android whether the long press was consumed;
                // false lets it continue as a normal press.
                return onRecyclerViewListener.onItemLongClick(position);
            }
            return false;
        }
    }

    /**
     * Callbacks for row presses, given the adapter position stored on the holder at bind time.
     */
    public interface OnRecyclerViewListener {
        void onItemClick(int position);

        boolean onItemLongClick(int position);
    }
}
