/*
 * Full-screen onboarding built from four fixed images in a ViewPager, with a row of dot indicators
 * and a start button half the screen wide that is shown only on the last page. handlerCreate sets
 * the window flags, layout, pages, adapter and indicators in that order, then writes "isDeclare"
 * to the "UserInfo" preferences. onPageSelected keeps currentPage, the highlighted dot and the
 * button visibility in step. Lifting a finger off the start button, or calling startbutton, opens
 * the main screen and finishes this activity.
 */
package com.mirovio.xboss.activity.common;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mirovio.xboss.R;
import com.mirovio.xboss.activity.AbstractActivity;
import com.mirovio.xboss.utils.NavigationUtils;
import com.mirovio.xboss.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 开机导航页
 */
public class StartGuideActivity extends AbstractActivity implements
		OnPageChangeListener, OnClickListener {

	/**
	 * The length of this array sets the page count, the dot count and the last page index that
	 * shows the start button, so adding an image updates all three.
	 */
	private static final int[] GUIDE_IMAGES = new int[] {
			R.drawable.guide_1, R.drawable.guide_2,
			R.drawable.guide_3, R.drawable.guide_4 };

	private List<View> views; // 轮播页面集合

	private GuidePagerAdapter adapter;

	private LinearLayout indicatorLayout;

	protected PreferenceUtils preferences = null;

	private ViewPager viewPager; // 引导页面

	private int currentPage; // 当前页

	private Button startButton;

	@Override
	public View initContentView() {
		// No view is supplied here; handlerCreate sets the layout itself with setContentView.
		return null;
	}

	@Override
	public void handlerCreate() {
		// 不显示标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置全屏显示
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The title-bar and full-screen calls come before this line because requestWindowFeature
		// must be called before content is added to the window.
		setContentView(R.layout.activity_start_guide);
		startButton = (Button) findViewById(R.id.btn_srart);
		indicatorLayout = (LinearLayout) findViewById(R.id.llyt_guide);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		// For example, a screen 1080 px wide gives a 540 px start button.
		int half_width = width / 2;
		RelativeLayout.LayoutParams buttonStart = (RelativeLayout.LayoutParams) startButton
				.getLayoutParams();
		buttonStart.width = half_width;
		startButton.setLayoutParams(buttonStart);
		startButton.setOnTouchListener(touchListener);
		// 轮播图片
		views = new ArrayList<View>();
		
		// One fill-parent params object is shared by every page; with FIT_XY each image is
		// stretched to the pager's full size whatever its aspect ratio.
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.FILL_PARENT);
		for (int i = 0; i < GUIDE_IMAGES.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(mParams);
			imageView.setImageResource(GUIDE_IMAGES[i]);
			imageView.setScaleType(ScaleType.FIT_XY);
			views.add(imageView);
		}

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// The adapter keeps this same list, so the four ImageViews are reused rather than rebuilt
		// when pages are added again.
		adapter = new GuidePagerAdapter(views);
		viewPager.setAdapter(adapter);
		// Needs indicatorLayout already bound, and resets currentPage to 0 to match the pager's
		// first page.
		initIndicators(); // 初始化引导页装饰按钮
		viewPager.setOnPageChangeListener(this); // 引导页事件监听
		preferences = new PreferenceUtils(this, "UserInfo");
		// The flag is written every time the guide is shown, not only when it finishes.
		preferences.putBoolean("isDeclare", true);
	}

	@Override
	protected void customOnClick(View v) {

	}

	/**
	 * 创建引导页装饰按钮
	 */
	private void initIndicators() {
		currentPage = 0;
		// Clearing first keeps repeated calls from adding a second row of dots.
		indicatorLayout.removeAllViews();
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mParams.rightMargin = this.getResources().getDimensionPixelSize(
				R.dimen.dim6);
		// One dot per image, all starting unselected and sharing the same margin params.
		for (int i = 0; i < GUIDE_IMAGES.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setBackgroundResource(R.drawable.ic_banner_unselect);
			imageView.setLayoutParams(mParams);
			indicatorLayout.addView(imageView);
		}
		// Highlights the first dot, since currentPage was just set to 0.
		indicatorLayout.getChildAt(currentPage).setBackgroundResource(
				R.drawable.ic_banner_select);
	}

	/**
	 * 更新开始按钮
	 * 
	 * @param index
	 */
	private void updateStartButton(int index) {
		// Indexes outside the image range are ignored. With four images, index 3 shows the button
		// and indexes 0 to 2 hide it.
		if (index >= 0 && index <= GUIDE_IMAGES.length - 1) {
			if (index == GUIDE_IMAGES.length - 1) {
				startButton.setVisibility(Button.VISIBLE);
			} else {
				startButton.setVisibility(Button.GONE);
			}
		}
	}

	/**
	 * 引导页适配器
	 */
	class GuidePagerAdapter extends PagerAdapter {
		// 轮播页面集合
		private List<View> pages;

		public GuidePagerAdapter(List<View> pages) {
			super();
			this.pages = pages;
		}

		/**
		 * Removes the page from the pager but keeps it in the list, so instantiateItem can add the
		 * same view again later.
		 */
		@Override
		public void destroyItem(View collection, int position, Object arg2) {
			((ViewPager) collection).removeView(pages.get(position));
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public int getCount() {
			return (pages != null) ? pages.size() : 0;
		}

		/**
		 * The view itself is returned as the page key, which isViewFromObject matches by identity.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pages.get(position), 0);
			return pages.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		@Override
		public Parcelable saveState() {
			// No paging state is saved, and restoreState does nothing with what it is given.
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}
	}

	// 监听开始按钮触屏事件
	private OnTouchListener touchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Lifting the finger off the start button leaves the guide for the main screen once;
			// the event is consumed so the click handler does not open it a second time.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				NavigationUtils.toMain(StartGuideActivity.this);
				StartGuideActivity.this.finish();
				return true;
			}
			return false;
		}
	};

	/**
	 * 引导页滑动事件
	 */
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * 引导页滑动事件
	 */
	@Override
	public void onPageScrolled(int i, float v, int i2) {

	}

	/**
	 * 引导页滑动事件 select 与unselect
	 */
	@Override
	public void onPageSelected(int position) {
		// Hides or shows the start button first; the dot swap below does not depend on it.
		updateStartButton(position);
		// The old currentPage is used before it is overwritten. For example, moving from page 1 to
		// page 2 unselects dot 1, then selects dot 2.
		indicatorLayout.getChildAt(currentPage).setBackgroundResource(
				R.drawable.ic_banner_unselect);
		currentPage = position;
		indicatorLayout.getChildAt(currentPage).setBackgroundResource(
				R.drawable.ic_banner_select);
	}

	@Override
	public void onClick(View v) {
	}
	
	/**
	 * Does the same as lifting a finger off the start button; the public void name(View) signature
	 * is the form a layout onClick attribute requires.
	 */
	public void startbutton(View v){
		NavigationUtils.toMain(StartGuideActivity.this);
		this.finish();
	}

}
