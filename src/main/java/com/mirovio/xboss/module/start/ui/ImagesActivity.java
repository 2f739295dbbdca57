/*
 * Image viewer that reads a start index and a URL array from the launching intent's extras, then
 * pages through the URLs with ImagePagerAdapter, opening at that index.
 */
package com.mirovio.xboss.module.start.ui;

import android.os.Bundle;

import butterknife.Bind;

import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.module.start.adapter.ImagePagerAdapter;
import com.mirovio.xboss.widget.HackyViewPager;

@ActivityFragmentInject(contentViewId = R.layout.activity_image)
public class ImagesActivity extends BaseActivity {
    private int curPositon = 0;
    private String[] imageUrls = null;

    /**
     * Extras key for the URL array; the start index is read under the literal key "index".
     */
    public static final String IMAGEURL = "imageUrls";

    @Bind(R.id.hack_view_pager)
    HackyViewPager hackViewPager;

    @Override
    protected void initExtralData() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            curPositon = bundle.getInt("index");
            imageUrls = bundle.getStringArray(IMAGEURL);
        }
    }

    @Override
    protected void initView() {
        hackViewPager.setAdapter(new ImagePagerAdapter(this, imageUrls));
        // The current item is selected only after setAdapter, since the pager has no pages to
        // select before then.
        hackViewPager.setCurrentItem(curPositon);
    }
}
