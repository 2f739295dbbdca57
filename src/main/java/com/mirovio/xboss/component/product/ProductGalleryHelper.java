/*
 * Drives a product image gallery. The constructor finds the container, the dot row and the
 * SGGallery in the activity, sizes the gallery to the given height and feeds its touches to a
 * gesture detector built on the GalleryListener. setImages builds one dot per image and a fresh
 * adapter. Each selection change moves the highlighted dot and reports the index to the listener,
 * so images must be set before selections can occur. Touch moves and releases toggle
 * autoScrollEnabled.
 */
package com.mirovio.xboss.component.product;

import android.app.Activity;
import android.support.v4.view.GestureDetectorCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mirovio.xboss.R;
import com.mirovio.xboss.listener.GalleryListener;
import com.mirovio.xboss.entity.product.ProductImage;
import com.mirovio.xboss.module.product.adapter.ProductImagesAdapter;
import com.mirovio.xboss.utils.ImageRecycler;
import com.mirovio.xboss.widget.SGGallery;

import java.util.List;

/**
 * 产品大图控制层.
 */
public class ProductGalleryHelper {
    /**
     * 当前Activity.
     */
    private Activity activity;
    /**
     * 图片集.
     */
    private List<ProductImage> images = null;
    /**
     * 当前Gallery容器.
     */
    private FrameLayout galleryContainer;
    /**
     * 当前Gallery控件.
     */
    private SGGallery gallery;
    /**
     * 滚动图适配器.
     */
    private ProductImagesAdapter adapter;
    /**
     * 滚动指示点布局.
     */
    private LinearLayout guideLayout;
    /**
     * 屏幕宽度..
     */
    private int screenWidth = 0;
    /**
     * 图片高度.
     */
    private int imageHeight = 0;
    /**
     * 导航选择索引.
     */
    private int selectedIndex;
    /**
     * 打开大图.
     */
    private GalleryListener listener;

    /**
     * Only observes events passed in by touchListener; GalleryListener serves as its gesture
     * listener.
     */
    private GestureDetectorCompat gestureDetector;

    public ProductGalleryHelper(Activity activity, int imageHeight, GalleryListener listener) {
        this.activity = activity;
        this.imageHeight = imageHeight;
        this.listener = listener;

        // Passed to the adapter as the image width.
        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        gestureDetector = new GestureDetectorCompat(activity, this.listener);

        galleryContainer = (FrameLayout) this.activity.findViewById(R.id.flyt_gallery);
        guideLayout = (LinearLayout) activity.findViewById(R.id.llyt_guide);

        gallery = (SGGallery) this.activity.findViewById(R.id.gry_product_image);
        gallery.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, imageHeight));
        gallery.setOnItemSelectedListener(itemSelectedListener);
        gallery.setOnTouchListener(touchListener);
    }

    /**
     * 设置图片集.
     */
    public void setImages(List<ProductImage> images) {
        // Null or empty input hides the container and keeps any earlier images and adapter.
        if (images != null && images.size() > 0) {
            this.images = images;

            galleryContainer.setVisibility(View.VISIBLE);
            updateGuideDots();
            adapter = new ProductImagesAdapter(this.activity, screenWidth, imageHeight);
            adapter.setList(this.images);
            gallery.setAdapter(adapter);
        } else {
            galleryContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 更新滚动图引导点.
     */
    private void updateGuideDots() {
        // Restarts at the first dot; e.g. 3 images give 3 dots with dot 0 selected. setImages
        // guarantees at least one image, so child 0 exists.
        selectedIndex = 0;
        guideLayout.removeAllViews();
        int len = this.images.size();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int margins = this.activity.getResources().getDimensionPixelSize(R.dimen.dim6);
        // One params object shared by all dots, spacing them by the right margin.
        params.rightMargin = margins;
        for (int index = 0; index < len; index++) {
            ImageView imgView = new ImageView(activity);
            imgView.setBackgroundResource(R.drawable.ic_banner_unselect);
            imgView.setLayoutParams(params);
            guideLayout.addView(imgView);
        }

        guideLayout.getChildAt(selectedIndex).setBackgroundResource(
                R.drawable.ic_banner_select);
    }

    /**
     * 刷新滚动大图.
     */
    public void refreshGallery() {
        // Hands the gallery and the current image list to ImageRecycler.
        if (this.gallery != null) {
            ImageRecycler.recycleProductImageList(gallery, images);
        }
    }

    private AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view,
                                   int index, long id) {
            // 前一个点变为未选中
            guideLayout.getChildAt(selectedIndex)
                    .setBackgroundResource(R.drawable.ic_banner_unselect);
            // 新点选中
            selectedIndex = index;
            guideLayout.getChildAt(selectedIndex).setBackgroundResource(
                    R.drawable.ic_banner_select);
            // Called after the dots are updated.
            listener.onImageSelected(index);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * Becomes false on the first ACTION_MOVE and true again on ACTION_UP.
     */
    boolean autoScrollEnabled = true;
    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                autoScrollEnabled = false;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                autoScrollEnabled = true;
            }
            gestureDetector.onTouchEvent(event);
            // Returning false lets the gallery still handle the touch itself, so scrolling keeps
            // working.
            return false;
        }
    };
}
