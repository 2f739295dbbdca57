/*
 * Binds ProductItem entries to rows for a ListView-style widget. setList stores the list that
 * getCount, getItem and getView read. getView reuses rows through a ProductViewHolder in the view
 * tag. Each bind fills image, new-item badge, name, a struck-through price, a second price from
 * getPprice (or placeholder text when that is empty) and the support-count badge, then attaches an
 * ItemClickListener.
 */
package com.mirovio.xboss.module.product.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.ItemListAdapter;
import com.mirovio.xboss.listener.ItemClickListener;
import com.mirovio.xboss.component.product.CountBadge;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.widget.SGImageView;

import java.util.List;

/** 
 * 代理商—我的神码
 */
public class ShenmaProductsAdapter extends ItemListAdapter {
	private String name;
	private LayoutInflater inflater;
	private List<ProductItem> list;
	private Context context;	


	public ShenmaProductsAdapter(Context context, String name) {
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
		// The argument must be a List of ProductItem, or this cast throws ClassCastException.
		this.list = (List<ProductItem>) list;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ProductItem item = list.get(position);
		ProductViewHolder productViewHolder = null;
		// Child views are looked up only when a row is inflated. Recycled rows reuse the tagged
		// holder, so every field below is set again on each bind.
		if(convertView==null){
			// 加载自定义的样式	
			productViewHolder = new ProductViewHolder();
			convertView = inflater.inflate(R.layout.list_item_product_shenma, null);		
			productViewHolder.txtName = (TextView)convertView.findViewById(R.id.txt_name);
			productViewHolder.logo = (SGImageView)convertView.findViewById(R.id.imgv_logo);
			productViewHolder.imgvNew=(ImageView)convertView.findViewById(R.id.imgv_new);	
			productViewHolder.txtPprice = (TextView)convertView.findViewById(R.id.txt_pprice);
			productViewHolder.txtPrice = (TextView) convertView.findViewById(R.id.txt_price);
			productViewHolder.txtSupportNum = (TextView)convertView.findViewById(R.id.txt_supportNum);		
			convertView.setTag(productViewHolder);
		}else{
			productViewHolder = (ProductViewHolder) convertView.getTag();
		}

		productViewHolder.logo.LoadImage(item.getImage());
		
		// "Y" in any case shows the badge and every other value hides it. getNewFlag must not
		// return null.
		if(item.getNewFlag().equalsIgnoreCase("Y")){
			productViewHolder.imgvNew.setVisibility(View.VISIBLE);		
		}else{
			productViewHolder.imgvNew.setVisibility(View.GONE);	
		}				
		
		productViewHolder.txtName.setText(item.getName());							
		// getPrice is shown struck through, and getPprice fills the separate price view below.
		productViewHolder.txtPrice.setText("¥"+item.getPrice());	
		// setFlags replaces all paint flags with strike-through alone, so anti-aliasing is turned
		// back on right after.
		productViewHolder.txtPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线并加清晰
		productViewHolder.txtPrice.getPaint().setAntiAlias(true);// 抗锯齿
		// TextUtils.isEmpty treats both null and "" as empty, so either one shows the placeholder
		// text instead of a price.
		if(!TextUtils.isEmpty(item.getPprice())){
			productViewHolder.txtPprice.setText("¥"+item.getPprice());
		}else{
			productViewHolder.txtPprice.setText("暂无报价");
		}		
			
		CountBadge.setBadgeCount(item.getSupportNum(), productViewHolder.txtSupportNum);		
		// The listener is replaced on every bind so that a click carries the item now shown.
		convertView.setOnClickListener(new ItemClickListener(context,item,name));		
		return convertView;
	}	
	
	
	protected class ProductViewHolder {
		public SGImageView logo;
		public ImageView imgvNew;
		public TextView txtName, txtPprice, txtPrice ,txtSupportNum;

	}
}
