/*
 * Binds ProductItem entries to promotion rows for a ListView-style widget. setList stores the list
 * that getCount, getItem and getView then read. getView reuses rows through a ProductViewHolder
 * kept in the view tag. Each bind sets the new-item badge, the button label chosen by the item's
 * flag, the name, the price and the commission. Tapping the button opens the share screen for that
 * item when the user is logged in, and the login screen when not. Tapping the rest of the row goes
 * to an ItemClickListener instead.
 */
package com.mirovio.xboss.module.product.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.ItemListAdapter;
import com.mirovio.xboss.listener.ItemClickListener;
import com.mirovio.xboss.entity.Share;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.module.share.other.ShareUtil;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.UserSession;
import com.mirovio.xboss.widget.SGImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 代理商-推广爆品Adapter
 */
public class PopularizeProductsAdapter extends ItemListAdapter {
    private String name;
    private LayoutInflater inflater;
    private List<ProductItem> list;
    /**
     * Used for the login check, the share and navigation calls, and cast to Activity only to set
     * the screen transition.
     */
    private Context context;


    public PopularizeProductsAdapter(Context context, String name) {
        this.inflater = LayoutInflater.from(context);
        this.name = name;
        this.context = context;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return (position < list.size()) ? list.get(position) : null;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void setList(Object list) {
        // The argument must be an ArrayList of ProductItem, or this cast throws
        // ClassCastException.
        this.list = (ArrayList<ProductItem>) list;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ProductItem item = list.get(position);
        ProductViewHolder productViewHolder = null;
        // Rows are inflated once and their child views cached in the tag, so each bind below must
        // set every field again for recycled rows.
        if (convertView == null) {
            productViewHolder = new ProductViewHolder();
            convertView = inflater.inflate(R.layout.list_item_product_popularize, null);
            productViewHolder.txtName = (TextView) convertView.findViewById(R.id.txt_name);
            productViewHolder.logo = (SGImageView) convertView.findViewById(R.id.imgv_logo);
            productViewHolder.imgvNew = (ImageView) convertView.findViewById(R.id.imgv_new);
            productViewHolder.txtCommission = (TextView) convertView.findViewById(R.id.txt_commission);
            productViewHolder.txtPrice = (TextView) convertView.findViewById(R.id.txt_price);
            productViewHolder.btnPopularize = (TextView) convertView.findViewById(R.id.btn_popularize);
            convertView.setTag(productViewHolder);
        } else {
            productViewHolder = (ProductViewHolder) convertView.getTag();
        }

        productViewHolder.logo.LoadImage(item.getImage());

        // A newFlag of "Y" in any letter case shows the badge and any other value hides it.
        // getNewFlag must not return null, since equalsIgnoreCase is called on it.
        if (item.getNewFlag().equalsIgnoreCase("Y")) {
            productViewHolder.imgvNew.setVisibility(View.VISIBLE);
        } else {
            productViewHolder.imgvNew.setVisibility(View.GONE);
        }

        // A flag of "N" in any case selects the first label and every other value selects the
        // second. getFlag must not return null.
        if (item.getFlag().equalsIgnoreCase("N")) {
            productViewHolder.btnPopularize.setText("推广");
        } else {
            productViewHolder.btnPopularize.setText("继续推广");
        }

        productViewHolder.txtName.setText(item.getName());
        // The price shown here comes from getPprice, not getPrice.
        productViewHolder.txtPrice.setText("¥" + item.getPprice());

        // Html.fromHtml renders only the amount inside the font tag in the given color, leaving
        // the label text in the view's own color.
        productViewHolder.txtCommission.setText(Html.fromHtml("佣金:<font color='#d4162f'>"+"¥" + item.getCommision() + "</font>"));

        // A new listener is created on every bind and captures the final item, so the button
        // always shares the row's current item.
        productViewHolder.btnPopularize.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Login is checked at tap time, not at bind time, so a login that happens after
                // the list is drawn takes effect without a rebind.
                if (UserSession.isLoggedIn(context)) {
                    Share share = ShareUtil.shareShanlb(context, item);
                    Navigator.openShare(context, share);

                    // overridePendingTransition needs an Activity. If the context is not one, the
                    // cast throws and the exception is swallowed, so the share screen still opens,
                    // only without the fade.
                    try {
                        ((Activity) context).overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                    } catch (Exception e) {
                    }
                } else {
                    Navigator.openLogin(context);
                }
            }
        });

        // The row's own click is separate from the button, which handles its own taps with the
        // listener set above.
        convertView.setOnClickListener(new ItemClickListener(context, item, name));
        return convertView;
    }


    protected class ProductViewHolder {
        public SGImageView logo;
        public ImageView imgvNew;
        public TextView txtName, txtCommission, txtPrice, btnPopularize;

    }
}
