/*
 * Shows generic items as image-only rows, each given a click listener built from the context and
 * its item. Rows are recycled through a holder in the view tag. A fixed image size from the second
 * constructor, if given, is reapplied on each bind. setItems must supply the list before getCount
 * or getView run.
 */
package com.mirovio.xboss.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.BaseItemAdapter;
import com.mirovio.xboss.listener.ItemClickListener;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.widget.SGImageView;

import java.util.List;

public class Exhibition4Adapter extends BaseItemAdapter {
	private List<Item> items;
	private LinearLayout.LayoutParams itemParams = null;
	private LayoutInflater inflater;
	/**
	 * Kept to build the click listeners in getView.
	 */
	private Context context;
	public Exhibition4Adapter(Context ctx){
		context = ctx;
		inflater = LayoutInflater.from(ctx);
	}
	public Exhibition4Adapter(Context ctx,int width,int height){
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
		// Defers to BaseItemAdapter for the view type.
		return super.getItemViewType(position);
	}
	
	@Override
	public Object getItem(int position) {
		// Empty list gives null; otherwise the position must be in range.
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
			convertView = inflater.inflate(R.layout.list_item_home_exhibition4,parent,false);
			holder.image = (SGImageView)convertView.findViewById(R.id.imgv_logo);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Skipped when itemParams is null, leaving the layout's own size.
		if(itemParams!=null)holder.image.setLayoutParams(itemParams);
		holder.image.LoadImage(item.getImage());
		// Replaces any listener left on a recycled row, so the click matches the item shown.
		convertView.setOnClickListener(new ItemClickListener(this.context,item));
		return convertView;
	}
	@Override
	public void setItems(Object Obj){
		// Stored by reference; element types are only checked when getView reads them.
		items = (List<Item>) Obj;
	}
	protected class ViewHolder{
		public SGImageView image;
		public TextView label,caption;
	}
}
