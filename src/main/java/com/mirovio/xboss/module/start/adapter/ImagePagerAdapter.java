/*
 * Pages through a fixed array of image URLs in a ViewPager, with one zoomable PhotoView per page.
 * Picasso fills each PhotoView and shows the nopic drawable while it loads and when loading fails.
 * The adapter registers itself as the tap listener on every photo, so a single tap on any page
 * finishes the hosting Activity and closes the viewer.
 */
package com.mirovio.xboss.module.start.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.mirovio.xboss.R;
import com.squareup.picasso.Picasso;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePagerAdapter extends PagerAdapter implements PhotoViewAttacher.OnPhotoTapListener {

	private String[] imageUrls;
    private Activity context;
	public ImagePagerAdapter(Activity context, String[] fileList) {
		this.imageUrls = fileList;
        this.context = context;
	}

	@Override
	public int getCount() {
		return imageUrls.length;
	}

	@Override
	public View instantiateItem(ViewGroup container, int position) {
		PhotoView photoView = new PhotoView(container.getContext());
		photoView.setOnPhotoTapListener(this);
		Picasso.with(context).load(imageUrls[position])
				.placeholder(R.drawable.nopic).error(R.drawable.nopic).into(photoView);
		// Now just add PhotoView to ViewPager and return it
		container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		return photoView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object is the PhotoView returned by instantiateItem, so removing it undoes the
		// addView made there.
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are keyed by the view itself, because instantiateItem returns the PhotoView as the
		// page object.
		return view == object;
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
        context.finish();
	}
}
