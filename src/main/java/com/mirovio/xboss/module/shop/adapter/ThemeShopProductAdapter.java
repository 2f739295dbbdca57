/*
 * Shows shops, each with a logo, a name, a favorite icon and a strip of up to three product
 * images, all opening their target through ItemClickListener. The constructor precomputes three
 * LayoutParams, for strips of one, two and three images. getView rebuilds the strip on every bind
 * and records the tapped row in selectPos before asking FavoriteImageHelper to add or remove the
 * favorite. The handler then writes the new favorite value into that row's shop and refreshes the
 * list. setList must be called before any query, since list starts null.
 */
package com.mirovio.xboss.module.shop.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.ItemListAdapter;
import com.mirovio.xboss.listener.ItemClickListener;
import com.mirovio.xboss.component.FavoriteImageHelper;
import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.constants.SGApplication;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.shop.ShopItem;
import com.mirovio.xboss.widget.SGImageView;

import java.util.List;

public class ThemeShopProductAdapter extends ItemListAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ShopItem> list;
    private LinearLayout.LayoutParams params1 = null;
    private LinearLayout.LayoutParams params2 = null;
    private LinearLayout.LayoutParams params3 = null;

    private String name;

    /**
     * Margin in px around each strip image, taken from dim2.
     */
    private int offset;

    public ThemeShopProductAdapter(Context context, String name) {
        this.context = context;
        this.name = name;
        inflater = LayoutInflater.from(context);
        offset = context.getResources().getDimensionPixelSize(R.dimen.dim2);
        int item_pad = context.getResources().getDimensionPixelSize(R.dimen.dim4);
        int intems_gap1 = 2;
        // Example: with a 1080 px screen and dim4 at 12 px, pad is 1068 and width3 is (1068 - 48 -
        // 6) / 3 = 338. A single image is 1068 - 24 - 2 = 1042 wide, two images are (1068 - 36 -
        // 4) / 2 = 514 wide each, and every strip is 338 high.
        int pad = SGApplication.screenWidth - item_pad;
        int intems_gap2 = 4;
        int width3 = (int) ((pad - item_pad * intems_gap2 - 6) / 3.0);
        int intems_gap3 = 2;
        params1 = new LinearLayout.LayoutParams(pad - item_pad * intems_gap3 - intems_gap1, width3);
        int intems_gap4 = 3;
        params2 = new LinearLayout.LayoutParams((int) ((pad - item_pad * intems_gap4 - 4) / 2.0), width3);
        params3 = new LinearLayout.LayoutParams(width3, width3);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.size() > 0 ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Position of the row whose favorite icon was last tapped, or -1 until a tap. The handler uses
     * it to find the shop to update.
     */
    private int selectPos = -1;


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ShopItem item = list.get(position);
        final HomeViewHolder holder;
        if (convertView == null) {
            holder = new HomeViewHolder();
            convertView = inflater.inflate(R.layout.list_item_shop_theme_product, parent, false);
            holder.logo = (SGImageView) convertView.findViewById(R.id.imgv_logo);
            holder.txtName = (TextView) convertView.findViewById(R.id.txt_name);
            holder.imgvFav = (ImageView) convertView.findViewById(R.id.imgv_fav);
            holder.llytImages = (LinearLayout) convertView.findViewById(R.id.llyt_images);
            convertView.setTag(holder);
        } else {
            holder = (HomeViewHolder) convertView.getTag();
        }

        // The logo falls back to ic_kjfs_logo; both the name and the logo open the shop.
        holder.logo.LoadImage(item.getImage(), R.drawable.ic_kjfs_logo);
        holder.txtName.setText(item.getName());
        holder.txtName.setOnClickListener(new ItemClickListener(context, item));
        holder.logo.setOnClickListener(new ItemClickListener(context, item));

        if (item.getProduct() != null && item.getProduct().size() > 0) {
            holder.llytImages.setVisibility(View.VISIBLE);
            // Old images are removed first, because a recycled row may still hold another shop's
            // strip.
            holder.llytImages.removeAllViews();

            int size = item.getProduct().size();
            List<Item> items = item.getProduct();
            if (size == 1) {
                Item product = item.getProduct().get(0);
                SGImageView logo = new SGImageView(context);
                // All images of one strip size share one LayoutParams object, so setting its
                // margins here changes them for every image that uses it.
                params1.setMargins(offset, offset, offset, offset);
                logo.setPadding(1, 1, 1, 1);
                logo.setLayoutParams(params1);
                logo.setBackgroundResource(R.drawable.unit_shopwindow_frame_element);
                logo.LoadImage(product.getImage());
                logo.setOnClickListener(new ItemClickListener(context, items.get(0), name));
                holder.llytImages.addView(logo);
            } else if (size == 2) {
                for (int i = 0; i < size; i++) {
                    Item product = items.get(i);
                    SGImageView logo = new SGImageView(context);
                    params2.setMargins(offset, offset, offset, offset);
                    logo.setLayoutParams(params2);
                    logo.setPadding(1, 1, 1, 1);
                    logo.setBackgroundResource(R.drawable.unit_shopwindow_frame_element);
                    logo.LoadImage(product.getImage());
                    logo.setOnClickListener(new ItemClickListener(context, product, name));
                    holder.llytImages.addView(logo);
                }
            } else {
                // With three or more products, only the first three are shown.
                for (int i = 0; i < 3; i++) {
                    Item product = items.get(i);
                    SGImageView logo = new SGImageView(context);
                    params3.setMargins(offset, offset, offset, offset);
                    logo.setLayoutParams(params3);
                    logo.setPadding(1, 1, 1, 1);
                    logo.setBackgroundResource(R.drawable.unit_shopwindow_frame_element);
                    logo.LoadImage(product.getImage());
                    logo.setOnClickListener(new ItemClickListener(context, product, name));
                    holder.llytImages.addView(logo);
                }
            }
        } else {
            // With no products the strip is hidden; its old images stay in it but are not seen.
            holder.llytImages.setVisibility(View.GONE);
        }

        // The tag keeps the favorite value the icon shows, so the click handler reads the current
        // state; only "1" counts as a favorite.
        holder.imgvFav.setTag(item.getIsFav());
        if (item.getIsFav().equals("1")) {
            holder.imgvFav.setImageResource(R.drawable.ic_fav_hover);
        } else {
            holder.imgvFav.setImageResource(R.drawable.ic_fav);
        }
        holder.imgvFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // selectPos must be set before the helper call so that the handler updates this
                // row.
                selectPos = position;
                if (holder.imgvFav.getTag().toString().equals("1")) {
                    FavoriteImageHelper.removeFavorite(context, handler, holder.imgvFav, R.drawable.ic_fav, AppConfig.MODE_TWO, item.getId(), true);
                } else {
                    FavoriteImageHelper.addFavorite(context, handler, holder.imgvFav, R.drawable.ic_fav_hover, AppConfig.MODE_TWO, item.getId(), true);
                }
            }
        });

        return convertView;
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only handler_type_change is handled: the text of msg.obj becomes the shop's favorite
            // value and the list redraws, which resets the icon from that value. Returning false
            // lets the Handler's own handleMessage run as well.
            switch (msg.what) {
                case R.id.handler_type_change:
                    list.get(selectPos).setIsFav(msg.obj.toString());
                    notifyDataSetChanged();
                    break;
            }
            return false;
        }
    });

    @Override
    public void setList(Object objs) {
        // Stores the caller's list itself rather than a copy.
        list = (List<ShopItem>) objs;
    }

    protected class HomeViewHolder {
        public SGImageView logo;
        public ImageView imgvFav;
        public TextView txtName;
        public LinearLayout llytImages;
    }
}
