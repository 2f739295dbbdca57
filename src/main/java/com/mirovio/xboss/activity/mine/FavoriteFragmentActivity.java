/*
 * Hosts the favorites screen as a fragment container with one product tab, whose fragment is
 * created on first selection and then hidden or shown. selectTab resets the tab colors, hides the
 * fragment and re-highlights the chosen tab inside one transaction. The delete button stays hidden
 * until the fragment reports items through showRightImage or is found non-empty on re-selection. A
 * clear confirmed through DeleteAllDialog arrives in handleMessage, which hides the button and
 * empties the fragment.
 */
package com.mirovio.xboss.activity.mine;

import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.component.DeleteAllDialog;
import com.mirovio.xboss.constants.ApiConstants;

public class FavoriteFragmentActivity extends BaseActivity {
	private RelativeLayout productTab;
	private TextView productText;
	private int selectedId = R.id.rl_product;
	/**
	 * Sent to the delete dialog so it clears the favorites of the selected type.
	 */
	private int favType = ApiConstants.FAVORITE_PRODUCT;

	private int selectedColor, normalColor;

	/**
	 * A new transaction is begun on each selectTab call and committed at its end.
	 */
	private FragmentTransaction transaction;
	private FavoriteGoodsFragment goodsFragment;

	@Override
	public View initContentView() {
		return LayoutInflater.from(this).inflate(R.layout.activity_fragment_favorite, null, false);
	}

	/**
	 * 在该方法中处理Activity中的布局初始化和业务逻辑功能
	 */
	@Override
	public void handlerCreate() {
		initTitleBar();
		initViews();
		// The first selection adds the goods fragment, which starts its own load.
		selectTab(selectedId);
	}

	@Override
	protected void customOnClick(View v) {
		selectTab(v.getId());
	}

	protected void initTitleBar() {
		setImageRightImageResource(R.drawable.btn_del_selector);
		// Kept hidden until there is something to delete.
		setImageRightVisibility(View.GONE);
		setTitle(R.string.fav_title);
	}

	private void initViews() {
		productTab = (RelativeLayout) findViewById(R.id.rl_product);
		productTab.setOnClickListener(this);
		productText = (TextView) findViewById(R.id.txt_product);

		selectedColor = getResources().getColor(R.color.app_red);
		normalColor = getResources().getColor(R.color.TextColor_Gray);
	}

	/**
	 * 根据选中的id来切换tab
	 */
	private void selectTab(int selectId) {
		resetTabs();
		transaction = getSupportFragmentManager().beginTransaction();
		hideFragments(transaction);
		selectedId = selectId;
		// Only the product id is handled; any other id leaves the tab reset and the fragment
		// hidden.
		switch (selectedId) {
		case R.id.rl_product:
			favType = ApiConstants.FAVORITE_PRODUCT;
			productTab.setBackgroundResource(R.drawable.bg_tabhost_red);
			productText.setTextColor(selectedColor);
			// A new fragment shows the button itself when its load finishes, so visibility is set
			// here only when an existing fragment is shown again.
			if (goodsFragment == null) {
				goodsFragment = new FavoriteGoodsFragment();
				transaction.add(R.id.content, goodsFragment);
			} else {
				transaction.show(goodsFragment);
				if (goodsFragment.getCount() > 0)
					setImageRightVisibility(View.VISIBLE);
				else
					setImageRightVisibility(View.GONE);
			}
			break;
		}

		transaction.commit();
	}

	private void hideFragments(FragmentTransaction ft) {
		if (goodsFragment != null) {
			ft.hide(goodsFragment);
		}
	}

	/**
	 * 将所有tab的色彩重置为初始状态
	 */
	private void resetTabs() {
		productTab.setBackgroundResource(R.color.transparent);
		productText.setTextColor(normalColor);
	}

	@Override
	protected void onClickTitleRightImage(View v) {
		new DeleteAllDialog(this, "delAllFavorite", favType, baseHandler).show(v);
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == R.id.handler_clear_success) {
			setImageRightVisibility(View.GONE);
			// goodsFragment exists here, because the product type is only set by the branch that
			// creates it.
			if (favType == ApiConstants.FAVORITE_PRODUCT) {
				goodsFragment.refresh();
			}
		}
		return false;
	}

	/**
	 * Called by the fragments once they hold at least one item.
	 */
	public void showRightImage() {
		setImageRightVisibility(View.VISIBLE);
	}
}
