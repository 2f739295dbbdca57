/*
 * Shows a swipeable image gallery for the URL array passed in the launching intent, opening at the
 * page given by the "index" extra.
 */
package com.mirovio.xboss.activity.common;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.common.ImagePagerAdapter;
import com.mirovio.xboss.widget.HackyViewPager;

public class ImagesActivity extends Activity {

    public static final String EXTRA_IMAGE_URLS = "imageUrls";

    private int index = 0;

    private ViewPager viewPager;

    private String[] imageUrls = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        index = getIntent().getExtras().getInt("index");
        imageUrls = getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS);
        viewPager = new HackyViewPager(this);
        setContentView(viewPager);
        viewPager.setAdapter(new ImagePagerAdapter(ImagesActivity.this, imageUrls));
        // This runs after the adapter is set, so the index picks a page among the given URLs; for
        // example, index 2 opens on the third image.
        viewPager.setCurrentItem(index);
    }
}
