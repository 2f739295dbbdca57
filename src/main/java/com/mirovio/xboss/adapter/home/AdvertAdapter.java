/*
 * Feeds advertisement images to rows that each hold a single image, stretched to fill its bounds
 * and with no click handling here. An optional fixed size from the second constructor is applied
 * to every bound image. setItems must supply the list before getCount or getView run.
 */
package com.mirovio.xboss.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.BaseItemAdapter;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.widget.SGImageView;

import java.util.List;

public class AdvertAdapter extends BaseItemAdapter {
	private List<Item> items;
	/**
	 * Null unless the width/height constructor was used; values are pixels or the
	 * MATCH_PARENT/WRAP_CONTENT constants.
	 */
	private LinearLayout.LayoutParams itemParams = null;
	private LayoutInflater inflater;
	public AdvertAdapter(Context ctx){
		inflater = LayoutInflater.from(ctx);
	}
	public AdvertAdapter(Context ctx,int width,int height){
		inflater = LayoutInflater.from(ctx);
		itemParams = new LinearLayout.LayoutParams(width,height);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Empty list gives null; a non-empty list needs an in-range position.
		return items.size()>0?items.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		Item item = items.get(position);
		if(convertView==null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_home_advert,parent,false);
			holder.image = (SGImageView)convertView.findViewById(R.id.imgv_adv);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Applied on each bind, and one params object is shared by every row's image.
		if(itemParams!=null)holder.image.setLayoutParams(itemParams);
		// FIT_XY scales width and height independently, so the image fills the view even when its
		// aspect ratio differs.
		holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
		holder.image.LoadImage(item.getImage());
		return convertView;
	}
	@Override
	public void setItems(Object Obj){
		// Stored by reference; a non-List argument throws ClassCastException here.
		items = (List<Item>) Obj;
	}
	protected class ViewHolder{
		public SGImageView image;
	}
}
