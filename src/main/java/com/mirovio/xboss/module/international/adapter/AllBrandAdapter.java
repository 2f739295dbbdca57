/*
 * Grid adapter for a brand list with sticky section headers. Each cell shows a brand logo loaded
 * with Glide and falls back to the brand name when there is no image URL or the load fails. Clicks
 * go to an ItemClickListener for that item. Header views show the item's letter, or a
 * recommended-brand string for "☆", while getHeaderId returns the item's section. The list is
 * supplied through setList or updateListView.
 */
package com.mirovio.xboss.module.international.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.ItemListAdapter;
import com.mirovio.xboss.listener.ItemClickListener;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.widget.SGImageView;
import com.mirovio.xboss.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

/**
 * 全部品牌适配器
 */
public class AllBrandAdapter extends ItemListAdapter implements StickyGridHeadersSimpleAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Item> list;

    /**
     * Shared square size for every logo view, computed once in the constructor.
     */
    private FrameLayout.LayoutParams params = null;

    public AllBrandAdapter(Context context, int col) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        // Cells are square, (screen width - dim15) / col: a 1080 px width, 30 px padding and 3
        // columns give 1050 / 3 = 350 px each way. A col of zero throws ArithmeticException.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.dim15);
        int margins = context.getResources().getDisplayMetrics().widthPixels - padding;
        int width = (int) (margins / col);
        this.params = new FrameLayout.LayoutParams(width, width);
    }

    @Override
    public int getCount() {
        // Reads list directly, so setList or updateListView must be called before the grid asks
        // for its size.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // An empty list yields null; otherwise position must be in range.
        return list.size() > 0 ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final Item item = list.get(position);

        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_sgint_allbrand, parent, false);
            viewHolder.mImageView = (SGImageView) convertView.findViewById(R.id.imgv_logo);
            viewHolder.txtName = (TextView) convertView.findViewById(R.id.txt_name);
            convertView.setTag(viewHolder);
            // Layout params are applied only when a cell is first inflated; recycled views keep
            // the size they already have.
            viewHolder.mImageView.setLayoutParams(params);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.txtName.setText(item.getName());
        // Visibility is set on every bind because convertView may come from a cell left in the
        // other state.
        if (!TextUtils.isEmpty(item.getImage())) {
            viewHolder.txtName.setVisibility(View.GONE);
            viewHolder.mImageView.setVisibility(View.VISIBLE);

            final ViewHolder mViewHolder = viewHolder;
            // Returning false from both listener methods leaves Glide to place the image or error
            // drawable as usual; the listener only toggles the name label.
            Glide.with(context).load(item.getImage()).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    mViewHolder.txtName.setVisibility(View.VISIBLE);
                    mViewHolder.mImageView.setImageDrawable(null);
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    mViewHolder.txtName.setVisibility(View.GONE);
                    return false;
                }
            }).into(viewHolder.mImageView);

        } else {
            viewHolder.txtName.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the logo's space, so a cell without an image keeps
            // its size.
            viewHolder.mImageView.setVisibility(View.INVISIBLE);
        }

        convertView.setOnClickListener(new ItemClickListener(context, item));
        return convertView;
    }

    public static class ViewHolder {
        public SGImageView mImageView;
        public TextView txtName;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.list_item_sgint_allbrand_header, parent, false);
            holder.mTextView = (TextView) convertView.findViewById(R.id.txt_header);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        // The "☆" letter marks the recommended group and gets a string resource instead of the raw
        // symbol.
        if ("☆".equals(list.get(position).getLetter())) {
            holder.mTextView.setText(R.string.sgint_recommend_brand);
        } else {
            holder.mTextView.setText(list.get(position).getLetter());
        }

        return convertView;
    }

    @Override
    public void setList(Object object) {
        // Unchecked cast, so the object must be a List<Item>. Unlike updateListView, this does not
        // refresh the grid.
        list = (List<Item>) object;
    }

    @Override
    public long getHeaderId(int position) {
        // Header id is the item's section number; getHeaderView takes its text from the item at
        // the same position.
        return list.get(position).getSection();
    }

    public static class HeaderViewHolder {
        public TextView mTextView;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list
     */
    public void updateListView(List<Item> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
