/*
 * Binds items to menu rows of an image and a description, with no click handling in this adapter.
 * Rows are recycled through a holder kept in the view tag. An optional fixed image size from the
 * second constructor is applied on every bind. setItems must supply the list before the adapter is
 * queried.
 */
package com.mirovio.xboss.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.BaseItemAdapter;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.widget.SGImageView;

import java.util.List;

public class Menu3Adapter extends BaseItemAdapter {
	private List<Item> items;
	/**
	 * Null unless width and height were given; one object then shared by all images.
	 */
	private LinearLayout.LayoutParams itemParams = null;
	private LayoutInflater inflater;
	public Menu3Adapter(Context ctx){
		inflater = LayoutInflater.from(ctx);
	}
	public Menu3Adapter(Context ctx,int width,int height){
		inflater = LayoutInflater.from(ctx);
		itemParams = new LinearLayout.LayoutParams(width,height);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// An empty list yields null; a non-empty list needs an in-range position.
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
			convertView = inflater.inflate(R.layout.list_item_home_menu3,parent,false);
			holder.image = (SGImageView)convertView.findViewById(R.id.imgv_logo);
			holder.description = (TextView) convertView.findViewById(R.id.txt_desc);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		if(itemParams!=null)holder.image.setLayoutParams(itemParams);
		// FIT_XY stretches each axis separately to fill the view, ignoring aspect ratio.
		holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
		holder.image.LoadImage(item.getImage());
		holder.description.setText(item.getDesc());
		return convertView;
	}
	@Override
	public void setItems(Object Obj){
		// Kept by reference; a non-List argument throws ClassCastException here.
		items = (List<Item>) Obj;
	}
	protected class ViewHolder{
		public SGImageView image;
		/**
		 * Private, yet the enclosing adapter reads it, as Java lets an outer class reach an inner
		 * class's private members.
		 */
		private TextView description;
	}
}
