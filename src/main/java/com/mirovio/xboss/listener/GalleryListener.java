/*
 * Keeps the product and the selected image index of a gallery as mutable state. The screen updates
 * them through setItem and onImageSelected and reads them back through the getters. onDown returns
 * true so the GestureDetector keeps delivering the rest of each gesture.
 */
package com.mirovio.xboss.listener;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.widget.SGGallery;

/**
 * Gesture listener of the product image gallery: keeps the product and the selected image.
 * Tapping an image is handled by the gallery's item click (it opens the large images).
 */
public class GalleryListener extends GestureDetector.SimpleOnGestureListener {

    private Activity activity;
    private SGGallery gallery;
    private ProductItem item;
    /**
     * Starts at the first image, 0, and is not reset when setItem changes the product.
     */
    private int selectedIndex = 0;

    public GalleryListener(Activity activity, SGGallery gallery, ProductItem item) {
        this.activity = activity;
        this.gallery = gallery;
        this.item = item;
    }

    public void setItem(ProductItem item) {
        this.item = item;
    }

    public ProductItem getItem() {
        return item;
    }

    public void onImageSelected(int index) {
        selectedIndex = index;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true claims the gesture; without it GestureDetector would not report the
        // scrolls, flings and taps that follow.
        return true;
    }
}
