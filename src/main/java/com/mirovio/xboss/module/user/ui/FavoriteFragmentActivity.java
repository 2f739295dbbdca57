/*
 * Favorites screen with two tab buttons that swap the content frame between a goods fragment and a
 * shops fragment. initView creates both fragments once and opens the tab held in type, which
 * starts as goods. Each tab click calls setTabSelection, which restyles both buttons, records an
 * AppConfig mode in currentType and commits a replace into R.id.content. setTabSelection uses
 * btnGoods and btnStore, so it needs the bound views.
 */
package com.mirovio.xboss.module.user.ui;

import android.support.v4.app.FragmentTransaction;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.module.user.ui.fragment.FavoriteGoodsFragment;
import com.mirovio.xboss.module.user.ui.fragment.FavoriteShopsFragment;

@ActivityFragmentInject(
		contentViewId = R.layout.activity_fragment_favorite,
		leftBtnVisible = true)
public class FavoriteFragmentActivity extends BaseActivity {
	
	@Bind(R.id.imgbtn_goback) ImageButton imgbtnGoback;
	@Bind(R.id.btn_goods) Button btnGoods;
	@Bind(R.id.btn_store) Button btnStore;
	@Bind(R.id.llyt_btn) LinearLayout llytBtn;
	@Bind(R.id.ln_fiter) RelativeLayout lnFiter;
	@Bind(R.id.content) FrameLayout content;
	
	/**
	 * Holds a view id, not a tab constant: setTabSelection switches on the button ids, so only
	 * R.id.btn_goods or R.id.btn_store select a fragment.
	 */
	private int type = R.id.btn_goods;
	private int currentType = 1;
	private int selectColor;
	private int unSelectColor;
	
	public static final int GOODS=1;
	public static final int STORE=2;
	public static final int MY_SHOP=3;
	
	private FragmentTransaction ft;
	private FavoriteGoodsFragment goodsFragment;
	private FavoriteShopsFragment shopFragment;
	
	@Override
	protected void initExtralData() {
		// selectColor is a color resource id, turned into a color value through
		// getResources().getColor where it is used.
		selectColor = R.color.color_fbca01;
		unSelectColor = R.drawable.border_fbca01;

	}
	
	@Override
	protected void initView() {
		// Each fragment is created once and reused, so going goods, store, goods replaces the
		// frame with the same goods instance again.
		goodsFragment = new FavoriteGoodsFragment();
		shopFragment = new FavoriteShopsFragment();
		setTabSelection(type);
	}
	
	private void setTabSelection(int type){
		clearSelection();
		// A fresh transaction is begun on every call because a committed transaction cannot be
		// committed again.
		ft = getSupportFragmentManager().beginTransaction();
		
		this.type = type;
		// Any id other than the two button ids skips all styling and fragment changes, and the
		// commit below then carries an empty transaction.
		switch (type) {
		case R.id.btn_goods:
			currentType=AppConfig.MODE_ONE;
			btnGoods.setBackgroundColor(getResources().getColor(selectColor));
			btnGoods.setTextColor(getResources().getColor(R.color.white));
			
			// The tab that is not selected gets the border drawable and the darker text color in
			// place of a solid fill.
			btnStore.setBackgroundResource(R.drawable.border_fbca01);
			btnStore.setTextColor(getResources().getColor(R.color.color_f4a200));
			ft.replace(R.id.content, goodsFragment);
			break;
		case R.id.btn_store:
			currentType=AppConfig.MODE_TWO;
			btnStore.setBackgroundColor(getResources().getColor(selectColor));
			btnStore.setTextColor(getResources().getColor(R.color.white));
			
			btnGoods.setBackgroundResource(R.drawable.border_fbca01);;
			btnGoods.setTextColor(getResources().getColor(R.color.color_f4a200));
			ft.replace(R.id.content, shopFragment);
			break;
		default:
			break;
		}
		
		// commit schedules the replace rather than running it immediately, so the fragment appears
		// after this method returns.
		ft.commit();
	}

	@OnClick(R.id.imgbtn_goback) void clickGoBack() {
		finish();
	}
	@OnClick(R.id.btn_goods) void clickGoods() {
		setTabSelection(R.id.btn_goods);
	}
	@OnClick(R.id.btn_store) void clickStore() {
		setTabSelection(R.id.btn_store);
	}
	
	private void clearSelection() {
		btnGoods.setBackgroundColor(unSelectColor);
		btnStore.setBackgroundColor(unSelectColor);
	}

}
