/*
 * Binds search result items to list rows that show an image, a name, a current price, a
 * struck-through old price and a row of fee tag icons. setItems replaces the whole list and asks
 * the view to redraw, and getCount, getItem and getView all read that list, so setItems has to run
 * before the list view asks for rows. getView reuses a recycled row through its holder, removes
 * the icons it added earlier, adds one icon per tag code in the item's tag string, then fills the
 * texts and sets a click listener for the item. The three-argument constructor fixes one image
 * size for every row, while the one-argument constructor leaves the image at its layout size.
 */
package com.mirovio.xboss.adapter.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.listener.ItemClickListener;
import com.mirovio.xboss.entity.search.SearchResultItem;
import com.mirovio.xboss.widget.SGImageView;

import java.util.List;

/**
 * 搜索商品的ViewAdapter
 */
public class SearchGoodsResultAdapter1 extends BaseAdapter {
    private List<SearchResultItem> items;
    private Context context;
    /**
     * Shared by all rows; it stays null with the one-argument constructor, and getView then leaves
     * the image's own layout size alone.
     */
    private FrameLayout.LayoutParams itemLayoutParams = null;
	private Activity activity;

	public SearchGoodsResultAdapter1(Activity activity, Context context,int width,
			int height) {
		this.context = context;
		this.activity = activity;
		if (itemLayoutParams == null) {
			itemLayoutParams = new FrameLayout.LayoutParams(
					width,
					height
			);
		}
	}

    public SearchGoodsResultAdapter1(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchResultItem item = items.get(position);
        GoodsViewHolder holder = null;
        // Fee tag icons are cleared and added again on every bind, so a recycled row shows the
        // icons of the item now bound to it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.search_goods_result_item, null);
            holder = new GoodsViewHolder();
            convertView.setTag(holder);
            holder.image = (SGImageView) convertView.findViewById(R.id.iv_image_goods);
            holder.desc = (TextView) convertView.findViewById(R.id.txt_desc_goods);
            holder.currentPrice = (TextView) convertView.findViewById(R.id.txt_current_price);
            holder.oldPrice = (TextView) convertView.findViewById(R.id.txt_old_price);
            holder.tagLayout = (LinearLayout) convertView.findViewById(R.id.lnyt_act);
            // Set only when a row is first inflated; recycled rows keep the strike-through from
            // that first inflation.
            holder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }
        // Runs before the tag check, so a row now bound to an item with no tag string still loses
        // the icons of its previous item.
        removeFeeTags(holder.tagLayout);

        	//获取服务器费用标签动态添加图标
            if(item.getFeetag() !=null && !"".equals(item.getFeetag())){
            	
            	Log.i("fee tag",item.getFeetag());
            	// The pipe is escaped because split takes a regular expression; "1|3" yields "1"
            	// and "3", and the empty middle piece of "1||2" is skipped by the check below.
            	String[] str = item.getFeetag().split("\\|");
            	Log.i("fee tag string[] tostring",str.toString());
				// One params object is shared by every icon added in this bind, giving each a
				// 10-pixel margin on all sides.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(10, 10, 10, 10);
        		for( int i = 0;i < str.length;i++ ){
            		if(str[i] != null && !"".equals(str[i])){
            			// Ids 1 to 4 mark these icons as added here, and removeFeeTags finds them
            			// by that range on the next bind; codes 1, 2 and 3 each pick their own
            			// drawable and id, and any other non-empty code falls through to id 4.
            			ImageView feetagimage = new ImageView(context);
            			if(str[i].equals("1")){
            				feetagimage.setId(1);
            				feetagimage.setBackgroundResource(R.drawable.ic_fee_jm);
            				feetagimage.setLayoutParams(params);
            				holder.tagLayout.addView(feetagimage);	
            				}
            			else if(str[i].equals("2")){ //代征
            				feetagimage.setId(2);
            				feetagimage.setBackgroundResource(R.drawable.ic_fee_dz);
            				feetagimage.setLayoutParams(params);
            				holder.tagLayout.addView(feetagimage);	
            				}
            			else if(str[i].equals("3")){
            				feetagimage.setId(3);
            				feetagimage.setBackgroundResource(R.drawable.ic_fee_by);
            				feetagimage.setLayoutParams(params);
            				holder.tagLayout.addView(feetagimage);	
            				}
            			else{ //VIP
            				feetagimage.setId(4);
            				feetagimage.setBackgroundResource(R.drawable.ic_fee_vip);
            				feetagimage.setLayoutParams(params);
            				holder.tagLayout.addView(feetagimage);		            				
            				}
            		}
            	}
        	}
        	//获取系统服务器费用标签动态添加图标end
        if (itemLayoutParams != null) {
            holder.image.setLayoutParams(itemLayoutParams);
        }
        holder.image.LoadImage(item.getImage());
        holder.desc.setText(item.getName());
        holder.currentPrice.setText("¥"+item.getPrice());
        holder.oldPrice.setText("¥"+item.getMprice());
        // A new listener is set on each bind so that a recycled row opens the item it now shows,
        // not the one it was inflated for.
        convertView.setOnClickListener(new ItemClickListener(context, item));
        return convertView;
    }

    public void setItems(List<SearchResultItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Walks the children from last to first so that removing one does not shift the index of those
     * still to be checked.
     */
    private static void removeFeeTags(LinearLayout layout) {
        for (int i = layout.getChildCount() - 1; i >= 0; i--) {
            int id = layout.getChildAt(i).getId();
            if (id >= 1 && id <= 4) {
                layout.removeViewAt(i);
            }
        }
    }

    /**
     * Child views of one row, stored as the row's tag so that recycled rows skip the findViewById
     * lookups.
     */
    static class GoodsViewHolder {
        SGImageView image;
        TextView desc;
        TextView currentPrice;
        TextView oldPrice;
        LinearLayout tagLayout;
    }
}
