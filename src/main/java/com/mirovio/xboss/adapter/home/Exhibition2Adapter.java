/*
 * Binds exhibition entries to rows with a logo, a name and an optional slogan, and gives each row
 * a click listener for its entry. Rows are recycled through a holder stored in the view tag, so
 * every field, including slogan visibility, is set again on each bind. An optional fixed logo size
 * comes from the second constructor. setItems must supply the list before the adapter is queried.
 */
package com.mirovio.xboss.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.BaseItemAdapter;
import com.mirovio.xboss.listener.ItemClickListener;
import com.mirovio.xboss.entity.home.ExhibitionItem;
import com.mirovio.xboss.widget.SGImageView;

import java.util.List;

public class Exhibition2Adapter extends BaseItemAdapter {
	private List<ExhibitionItem> items;
	/**
	 * Null unless width and height were given; then shared by all rows' logos.
	 */
	private LinearLayout.LayoutParams itemParams = null;
	private LayoutInflater inflater;
	private Context context;
	public Exhibition2Adapter(Context ctx){
		context = ctx;
		inflater = LayoutInflater.from(ctx);
	}
	public Exhibition2Adapter(Context ctx,int width,int height){
		context = ctx;
		inflater = LayoutInflater.from(ctx);
		itemParams = new LinearLayout.LayoutParams(width,height);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position){
		return super.getItemViewType(position);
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
		ExhibitionItem item = items.get(position);
		if(convertView==null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_home_exhibition,parent,false);
			holder.image = (SGImageView)convertView.findViewById(R.id.imgv_logo);
			holder.name = (TextView) convertView.findViewById(R.id.txt_name);
			holder.slogan = (TextView) convertView.findViewById(R.id.txt_slogan);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		if(itemParams!=null)holder.image.setLayoutParams(itemParams);
		holder.image.LoadImage(item.getImage());
		holder.name.setText(item.getName());
		// Both branches set visibility because a recycled row may have had its slogan hidden.
		// INVISIBLE keeps the slogan's layout space, unlike GONE. Example: slogan null or "" is
		// hidden; "New" is shown with that text.
		if(!TextUtils.isEmpty(item.getSlogan())){
			holder.slogan.setVisibility(View.VISIBLE);
			holder.slogan.setText(item.getSlogan());
		}else{
			holder.slogan.setVisibility(View.INVISIBLE);
		}
		
		// A fresh listener replaces the recycled row's old one, tying the click to this entry.
		convertView.setOnClickListener(new ItemClickListener(this.context,item));
		return convertView;
	}
	@Override
	public void setItems(Object Obj){
		// Stored by reference; only the List type is checked by this cast.
		items = (List<ExhibitionItem>) Obj;
	}
	protected class ViewHolder{
		public SGImageView image;
		public TextView name,slogan;
	}
}
