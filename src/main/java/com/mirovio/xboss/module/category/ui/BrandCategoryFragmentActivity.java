/*
 * Shows a category tab and a brand tab on one screen. initExtralData reads the starting tab from
 * the intent, and initView then sets up the toolbar, the cart badge and that tab. Each tab tap
 * repaints both buttons and replaces the content frame with a newly created fragment. The cart
 * badge starts from the count stored in UserSession and later changes through updateShopCarNumber,
 * which receives the count as text. Toolbar visibility and images come from fields inherited from
 * BaseActivity, where -1 means unset.
 */
package com.mirovio.xboss.module.category.ui;

import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.module.category.ui.fragment.BrandFragment;
import com.mirovio.xboss.module.category.ui.fragment.CategoryFragment;
import com.mirovio.xboss.utils.UserSession;
import com.mirovio.xboss.widget.BadgeView;

/**
 * 类目品牌
 */
@ActivityFragmentInject(contentViewId = R.layout.activity_category_brand,
		leftBtnVisible = true,
		rightBtnVisible = false
)
public class BrandCategoryFragmentActivity extends BaseActivity {
	
	/**
	 * Starting tab key from the intent; empty selects the category tab.
	 */
	private String defaultTab ="";

	@Bind(R.id.imgbtn_goback) ImageButton imgbtnGoback;
	@Bind(R.id.btn_category) Button btnCategory;
	@Bind(R.id.btn_brand) Button btnBrand;
	@Bind(R.id.llyt_btn) LinearLayout llytBtn;
	@Bind(R.id.txt_title) TextView txtTitle;
	@Bind(R.id.btn_title_right) Button btnTitleRight;
	@Bind(R.id.imgv_title_right) ImageView imgvTitleRight;
	@Bind(R.id.content) FrameLayout content;

    /**
     * 购物车数量提示
     */
    private BadgeView buyNumSuspendView;

    /**
     * Tab切换
     */
    private int selectColor;
    private int unSelectColor;

	@Override
	protected void initExtralData() {
		// Only the tabIndex extra is read. If that key is absent, getString returns null, and
		// TextUtils.isEmpty below treats null the same as empty.
		if (getIntent().getExtras() != null)
				defaultTab = this.getIntent().getExtras().getString("tabIndex");
	}
	
	@Override
	protected void initView() {
		txtTitle.setVisibility(View.GONE);
		// These colors must be read before setTabSelection runs, because clearSelection paints
		// both buttons with unSelectColor.
		selectColor = getResources().getColor(R.color.color_fbc801);
		unSelectColor = getResources().getColor(R.color.color_242424);
		initToobar();
		imgvTitleRight.setImageResource(R.drawable.ic_title_shopcar);
		imgvTitleRight.setVisibility(View.VISIBLE);
        initShopBuyCar(imgvTitleRight);
		llytBtn.setVisibility(View.VISIBLE);
		// A non-empty value other than category or brand matches neither branch, so no fragment is
		// attached until the user taps a tab.
		if(TextUtils.isEmpty(defaultTab)) {
			setTabSelection(R.id.btn_category);
		}else {
			if(defaultTab.equals("category")) {
				setTabSelection(R.id.btn_category);
			}else if (defaultTab.equals("brand")) {
				setTabSelection(R.id.btn_brand);
			}
		}
	}
	/**
     * 初始化购物车图标
     *
     * @param shopcarIcon 购物车图标
     */
    private void initShopBuyCar(View shopcarIcon) {
        buyNumSuspendView = new BadgeView(this, shopcarIcon);
        buyNumSuspendView.setBadgePosition(2);
        buyNumSuspendView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        buyNumSuspendView.setGravity(Gravity.CENTER);
        buyNumSuspendView.setTextColor(getResources().getColor(R.color.color_3d3d3d));
        buyNumSuspendView.setBackgroundResource(R.drawable.bg_round_white);
        // Shows the stored cart count right away; a count of zero or less hides the badge.
        showShopCarNum(UserSession.getShopcarNum(this));
    }
    @OnClick({R.id.btn_category,R.id.btn_brand})
    void clickTab(View view) {
        // The clicked button's id picks the tab, so tapping the active tab rebuilds it.
        setTabSelection(view.getId());
    }
	
	/**
	 * Fragment管理器
	 */
	private FragmentTransaction ft;
	private CategoryFragment categoryFragment;
	private BrandFragment brandFragment;
	/**
	 * 根据传入的按钮id来设置选中的tab页。
	 * 
	 * @param index
	 *            tab按钮的id
	 */
	private void setTabSelection(int index) {
		// 每次选中之前先清楚掉上次的选中状态
		clearSelection();
		// 开启一个Fragment事务
		ft = getSupportFragmentManager()
				.beginTransaction();
		switch (index) {
		
		case R.id.btn_category:
			// 选中类目tab，改变按钮的背景和文字颜色
			btnBrand.setTextColor(getResources().getColor(R.color.color_fbca01));
			btnBrand.setBackgroundResource(R.drawable.border_fbca01);
			btnCategory.setTextColor(getResources().getColor(R.color.white));
			btnCategory.setBackgroundColor(getResources().getColor(R.color.color_fbca01));
			// A new fragment is created on every selection, so returning to a tab never reuses the
			// earlier instance.
			categoryFragment = new CategoryFragment();
			// 使用FragmentTransaction的replace方法添加Fragment
			ft.replace(R.id.content, categoryFragment);
			break;
		case R.id.btn_brand:
			// 选中品牌tab，改变按钮的背景和文字颜色
			btnCategory.setTextColor(getResources().getColor(R.color.color_fbca01));
			btnCategory.setBackgroundResource(R.drawable.border_fbca01);
			btnBrand.setTextColor(getResources().getColor(R.color.white));
			btnBrand.setBackgroundColor(getResources().getColor(R.color.color_fbca01));
			brandFragment = new BrandFragment();
			// 使用FragmentTransaction的replace方法添加Fragment
			ft.replace(R.id.content, brandFragment);
			break;
		default:
			break;
		}
		// Committed for every id; for an unknown id the transaction holds no operation, and only
		// the cleared button colors remain.
		ft.commit();
	}
	/**
	 * 清除掉所有的选中状态。
	 */
	private void clearSelection() {
		// Resets both buttons to a transparent background and unSelectColor before the chosen tab
		// repaints them.
		btnBrand.setBackgroundResource(R.color.transparent);
		btnBrand.setTextColor(unSelectColor);
		btnCategory.setBackgroundResource(R.color.transparent);
		btnCategory.setTextColor(unSelectColor);
	}
    /**
     * With no badge yet created, nothing happens. Otherwise 0 hides the badge, 5 shows "5", and
     * 150 shows "N" because counts over 99 are replaced by that letter.
     */
    protected void showShopCarNum(int num) {
        if (buyNumSuspendView != null) {
            if (num <= 0) {
                buyNumSuspendView.hide();
            } else {
                String temp = num > 99 ? "N" : num + "";
                buyNumSuspendView.setText(temp);
                buyNumSuspendView.show();
            }
        }
    }
    @Override
    protected void updateShopCarNumber(String shopcarNum) {
        if (!TextUtils.isEmpty(shopcarNum)) {
            try {
                // Whitespace is trimmed before parsing. Text that is not an integer is ignored, so
                // the badge keeps its last value.
                int num = Integer.valueOf(shopcarNum.trim());
                showShopCarNum(num);
            } catch (Exception e) {

            }
        }
    }


	private void initToobar(){
		// The title is set here even though initView has already hidden txtTitle.
		if(mToolbarTitle!=-1)
			txtTitle.setText(mToolbarTitle);
		if(leftBtnVisible){
			imgbtnGoback.setVisibility(View.VISIBLE);
			if(leftBtnImage!=-1){
				imgbtnGoback.setImageResource(leftBtnImage);
			}
		}else{
			imgbtnGoback.setVisibility(View.GONE);
		}
		// When this flag is false, the right button is hidden and its text and image fields are
		// ignored.
		if(rightBtnVisible){
			btnTitleRight.setVisibility(View.VISIBLE);
			if(rightBtnText!=-1){
				btnTitleRight.setText(rightBtnText);
			}
			if(rightBtnImage!=-1){
				btnTitleRight.setBackgroundResource(rightBtnImage);
			}
		}else{
			btnTitleRight.setVisibility(View.GONE);
		}
	}
	
	@OnClick(R.id.imgbtn_goback)
    void go2Back() {
		this.finish();
    }
}
