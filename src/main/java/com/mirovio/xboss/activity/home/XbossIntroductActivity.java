/*
 * Hosts the intro as a vertically paged set of five fragments and decides what the back key does
 * from the "isGuide" flag in the "UserInfo" preferences. While the flag is set, back finishes
 * every activity through ActivityStackManager; otherwise back finishes only this screen. The fifth
 * page reads the same flag and clears it when touched. The back image is hidden, but it keeps a
 * listener that finishes the activity.
 */
package com.mirovio.xboss.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.activity.ActivityStackManager;
import com.mirovio.xboss.utils.PreferenceUtils;

public class XbossIntroductActivity extends FragmentActivity {

	private InfoPagerAdapter pagerAdapter;
	/**
	 * 引导页面
	 */
	boolean guideEnabled;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xboss_introduct_main);

		// Read once in onCreate, so a later change made by the last page is not seen here.
		guideEnabled = new PreferenceUtils(this, "UserInfo").getBoolean(
				"isGuide", true);

		DirectionalViewPager pager = (DirectionalViewPager) findViewById(R.id.pager);
		ImageView backView = (ImageView) findViewById(R.id.iv_back);
		backView.setVisibility(View.GONE);
		backView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// vertical paging
		pager.setOrientation(1);

		pagerAdapter = new InfoPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
	}

	private class InfoPagerAdapter extends FragmentPagerAdapter {

		public InfoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Positions outside 0–4 return null, but getCount limits the pager to those five
			// positions.
			Fragment fragment = null;
			switch (position) {
			case 0:
				fragment = new XbossInfoFragment1();
				break;
			case 1:
				fragment = new XbossInfoFragment2();
				break;
			case 2:
				fragment = new XbossInfoFragment3();
				break;
			case 3:
				fragment = new XbossInfoFragment4();
				break;
			case 4:
				fragment = new XbossInfoFragment5();
				break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			// This must match the number of cases in getItem.
			return 5;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (guideEnabled) {

				ActivityStackManager.getInstance().finishAll(this);
			} else {
				finish();
			}
			// Back is fully handled here and super is not called, so the default back handling
			// never runs.
			return false;
		}
		// All keys other than back are passed on to the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
