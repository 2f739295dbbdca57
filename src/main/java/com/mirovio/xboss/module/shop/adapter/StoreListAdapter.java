/*
 * Lists a store's products with an image, name, price, support count badge and a check icon the
 * user can toggle. setList and setListSelect both replace the whole contents and set every
 * product's selection flag, to false or to true. getView inflates a row once per recycled view,
 * keeps its child views in a ViewHolder tag, and then fills it from the product at that position.
 * Selection lives on the product object, so a recycled row shows the right state.
 */
package com.mirovio.xboss.module.shop.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.ItemListAdapter;
import com.mirovio.xboss.component.product.CountBadge;
import com.mirovio.xboss.constants.SGApplication;
import com.mirovio.xboss.entity.home.XbossProductItem;
import com.mirovio.xboss.widget.SGImageView;

import java.util.ArrayList;
import java.util.List;

public class StoreListAdapter extends ItemListAdapter {

    private Context context;
    /**
     * Public, and filled from the lists given to setList or setListSelect. It holds the same
     * product objects, so selection changes are also seen through the caller's list.
     */
    public List<XbossProductItem> listData = new ArrayList<XbossProductItem>();
    private int width;
    private int height;

    public StoreListAdapter(Context ctx) {
        context = ctx;
        // Half the screen width after 30 dp; at 1080 px and density 3 this is (1080 - 90) / 2 =
        // 495 px, and height gets the same value.
        width = (int) ((SGApplication.screenWidth - 30 * SGApplication.density) / 2);
        height = width;
    }

    @Override
    public void setList(Object objs) {
        listData.clear();
        // Each product's flag is reset before the product is added, so old selections are dropped;
        // a null argument throws NullPointerException.
        for (int i = 0; i < ((List<XbossProductItem>) objs).size(); i++) {
            XbossProductItem objItem = ((List<XbossProductItem>) objs).get(i);
            objItem.setIsSelect(false);
            listData.add(objItem);
        }
    }

    public void setListSelect(Object objs) {
        listData.clear();
        for (int i = 0; i < ((List<XbossProductItem>) objs).size(); i++) {
            XbossProductItem objItem = ((List<XbossProductItem>) objs).get(i);
            objItem.setIsSelect(true);
            listData.add(objItem);
        }
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, not the product; the product is read from listData.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        final XbossProductItem item = listData.get(position);
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.list_item_store_productlist, null);
            holder.name = (TextView) view.findViewById(R.id.txt_name);
            holder.price = (TextView) view.findViewById(R.id.txt_price);
            holder.logo = (SGImageView) view.findViewById(R.id.imgv_logo);
            // The logo's parent in list_item_store_productlist must be a RelativeLayout for this
            // cast to succeed.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.logo.getLayoutParams();
            params.height = width;
            params.height = height;
            holder.logo.setLayoutParams(params);

            holder.llytFee = (LinearLayout) view.findViewById(R.id.llyt_fee);
            holder.mprice = (TextView) view.findViewById(R.id.txt_mprice);
            holder.txtSupportNum = (TextView) view.findViewById(R.id.txt_supportNum);
            holder.imgvCheck = (ImageView) view.findViewById(R.id.imgv_check);
            // Bold is set once when the row is inflated and stays on for recycled rows.
            holder.price.getPaint().setFakeBoldText(true);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The name is parsed as HTML, so tags in it are rendered rather than shown as text.
        holder.name.setText(Html.fromHtml(item.getName()));
        holder.price.setText(context.getResources().getString(R.string.app_yuan) + item.getPrice());
        // The second price field is hidden on every bind.
        holder.mprice.setVisibility(View.GONE);
        holder.logo.LoadImage(item.getImage(), width, height);
        if (listData != null && item != null) {
            if (item.isSelect()) {
                holder.imgvCheck.setImageResource(R.drawable.ic_select);
            } else {
                holder.imgvCheck.setImageResource(R.drawable.ic_unselect);
            }

            // Flips the product's flag and the icon together. The listener is replaced on each
            // bind, so it refers to the row's current product.
            holder.imgvCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!item.isSelect()) {
                        holder.imgvCheck.setImageResource(R.drawable.ic_select);
                        item.setIsSelect(true);
                    } else {
                        holder.imgvCheck.setImageResource(R.drawable.ic_unselect);
                        item.setIsSelect(false);
                    }
                }
            });

            // An empty or null support count hides the badge, as a zero count does; a
            // non-numeric value throws NumberFormatException.
            if (item.getSupportNum() != null && !"".equals(item.getSupportNum())) {
                CountBadge.setBadgeCount(Integer.parseInt(item.getSupportNum()), holder.txtSupportNum);
            } else {
                CountBadge.setBadgeCount(0, holder.txtSupportNum);
            }
        }
        return view;
    }

    protected class ViewHolder {
        private TextView name;
        public TextView txtSupportNum;
        private SGImageView logo;
        private TextView price;
        private LinearLayout llytFee;
        private TextView mprice;
        private ImageView imgvCheck;// 选中
    }
}
