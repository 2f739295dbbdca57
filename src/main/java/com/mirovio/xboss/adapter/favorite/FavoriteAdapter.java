/*
 * Binds a list of favorite items to list rows, each showing an image, a name and, depending on a
 * mode number, a price. setItems must supply the list before the adapter is used, because getCount
 * and getView read it directly. getView reuses recycled rows through a holder kept in the view tag
 * and fills them according to mode. It then rewrites the item's id from its entity id and attaches
 * a click listener carrying the item and the product-info string.
 */
package com.mirovio.xboss.adapter.favorite;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.listener.ItemClickListener;
import com.mirovio.xboss.entity.favorite.FavoriteItem;
import com.mirovio.xboss.utils.image.ImageOptions;
import com.mirovio.xboss.widget.SGImageView;

import java.util.List;

public class FavoriteAdapter extends BaseAdapter {
	/**
	 * Display mode fixed at construction. 2 hides the price and loads large images, and 1 writes
	 * the price text. Any other value, including the default 0 left by the one-argument
	 * constructor, loads default images and leaves the price view as inflated.
	 */
	private int mode;
	private List<FavoriteItem> items;
	private LayoutInflater inflater;
	private boolean refreshIds = false;
	private Context context;
	public FavoriteAdapter(Context ctx){
		this.context = ctx;
		inflater = LayoutInflater.from(ctx);
	}
	public FavoriteAdapter(Context ctx,int width,int height,int mode,boolean refreshIds){
		this.context = ctx;
		inflater = LayoutInflater.from(ctx);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,height);
		this.mode = mode;
		this.refreshIds = refreshIds;
	}
	public FavoriteAdapter(Context ctx,int mode,boolean refreshIds){
		this.context = ctx;
		inflater = LayoutInflater.from(ctx);
		this.mode = mode;
		this.refreshIds = refreshIds;
	}
	
	@Override
	public int getCount() {
		// Needs setItems to have run first; with no list stored this throws a
		// NullPointerException.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// An empty list yields null; otherwise position must be in range, since List.get throws
		// beyond it.
		return items.size()>0?items.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they change whenever the list is replaced or reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		FavoriteItem item = items.get(position);
		if(refreshIds)item.setId(item.getId());
		
		// A new row is inflated only when no recycled view is offered. attachToRoot false takes
		// layout params from parent without adding the row, which the list does itself.
		if(convertView==null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_favorite,parent,false);
			holder.image = (SGImageView)convertView.findViewById(R.id.imgv_item_image);
			holder.title = (TextView) convertView.findViewById(R.id.txt_msg);
			holder.price = (TextView) convertView.findViewById(R.id.txt_price);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		if(mode==2){
			holder.price.setVisibility(View.GONE);
			holder.image.LoadImage(item.getImage(),
					ImageOptions.getLargeImageOptions(),
			        ImageOptions.getLoadingImageOptions());
		}else{
			holder.image.LoadImage(item.getImage(),
					ImageOptions.getDefaultImageOptions(),
			        ImageOptions.getLoadingImageOptions());
		}
		
		holder.title.setText(item.getName());

		// Only mode 1 writes the price text; an item without a price clears it.
		if(mode==1)holder.price.setText(TextUtils.isEmpty(item.getPrice())?"":"￥"+item.getPrice());
		
		// Runs on every bind, before the listener is built, so the item handed to the listener
		// carries its entity id; the change stays on the shared item object.
		item.setId(item.getEntityId());
		convertView.setOnClickListener(new ItemClickListener(this.context,item,context.getString(R.string.txt_productinfo)));
		return convertView;
	}
	/**
	 * The cast checks only for a List, so wrong element types fail later in getView; the list is
	 * stored by reference, not copied.
	 */
	public void setItems(Object Obj){
		items = (List<FavoriteItem>) Obj;
	}
	/**
	 * One instance per inflated row, reached again through the row's tag.
	 */
	protected class ViewHolder{
		public SGImageView image;
		public TextView title,price;
	}
}
