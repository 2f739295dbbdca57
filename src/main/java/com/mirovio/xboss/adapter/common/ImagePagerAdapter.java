/*
 * Pages through zoomable photos, one per URL. Each page's PhotoView is filled by the shared
 * ImageLoader and is itself the page key, so isViewFromObject compares identity and destroyItem
 * removes it. Tapping a photo finishes the activity.
 */
package com.mirovio.xboss.adapter.common;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.mirovio.xboss.utils.image.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.URLDecoder;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePagerAdapter extends PagerAdapter implements PhotoViewAttacher.OnPhotoTapListener {
	private String[] urls;
	private Activity activity;

	public ImagePagerAdapter(Activity activity, String[] urls) {
		this.urls = urls;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The array must not be null; its length is the page count.
		return urls.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return createPhotoView(container, position);
	}

	public View createPhotoView(ViewGroup container, int position) {
		PhotoView photoView = new PhotoView(container.getContext());
		photoView.setOnPhotoTapListener(this);
		// The URL is percent-decoded before loading, e.g. "%20" becomes a space; no loading
		// listener is passed.
		ImageLoader.getInstance().displayImage(URLDecoder.decode(urls[position]), photoView,  ImageOptions.defaultOptions(),null);
		container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return photoView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		activity.finish();
	}

}
