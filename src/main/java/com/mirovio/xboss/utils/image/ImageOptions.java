/*
 * Builds Universal Image Loader DisplayImageOptions. getOptions turns on memory and disk caching,
 * EXIF orientation handling and RGB_565 decoding, then adds a placeholder for each empty, loading
 * or failed state whose resource id is non-zero. The named getters are aliases over two presets:
 * nopic for ordinary images and nopic_big for large ones. The listener getters return a
 * SimpleImageLoadingListener.
 */
package com.mirovio.xboss.utils.image;

import android.graphics.Bitmap;

import com.mirovio.xboss.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Universal Image Loader display options used with SGImageView.LoadImage.
 */
public class ImageOptions {

    /**
     * @param emptyRes   shown for an empty url (0: none)
     * @param loadingRes shown while loading (0: none)
     * @param failRes    shown when loading fails (0: none)
     */
    public static DisplayImageOptions getOptions(int emptyRes, int loadingRes, int failRes) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
        // A zero id skips the setting, which leaves UIL's default for that state.
        if (emptyRes != 0) {
            builder.showImageForEmptyUri(emptyRes);
        }
        if (loadingRes != 0) {
            builder.showImageOnLoading(loadingRes);
        }
        if (failRes != 0) {
            builder.showImageOnFail(failRes);
        }
        return builder.build();
    }

    public static DisplayImageOptions defaultOptions() {
        return getOptions(R.drawable.nopic, R.drawable.nopic, R.drawable.nopic);
    }

    public static DisplayImageOptions getDefaultImageOptions() {
        return defaultOptions();
    }

    public static DisplayImageOptions getDisplayOptions() {
        return defaultOptions();
    }

    public static DisplayImageOptions getLogoOptions() {
        return defaultOptions();
    }

    public static DisplayImageOptions getLargeImageOptions() {
        return getOptions(R.drawable.nopic_big, R.drawable.nopic_big, R.drawable.nopic_big);
    }

    /**
     * Listener that does nothing beyond UIL's own display.
     */
    public static ImageLoadingListener getLoadingListener() {
        // A new instance on every call; it overrides none of the callbacks.
        return new SimpleImageLoadingListener();
    }

    public static ImageLoadingListener getLoadingImageOptions() {
        return getLoadingListener();
    }
}
