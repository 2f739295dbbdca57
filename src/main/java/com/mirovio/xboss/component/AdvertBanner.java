/*
 * Drives a Gallery-based image banner inside an activity. updateData binds items to an
 * AdvertAdapter and rebuilds one indicator dot per item, and the selection listener moves the
 * highlighted dot. An UpdateTimeTask sends messages to this handler, which advance the selection.
 * Dragging stops auto-scrolling and lifting the finger restarts it, while startAutoScroll,
 * stopAutoScroll and release let the owning screen control the timer. The constructor finds its
 * views with findViewById, so the activity's layout must already be set.
 */
package com.mirovio.xboss.component;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mirovio.xboss.R;
import com.mirovio.xboss.listener.AdItemClickListener;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.home.AdvertData;
import com.mirovio.xboss.module.index.adapter.AdvertAdapter;
import com.mirovio.xboss.utils.ImageRecycler;
import com.mirovio.xboss.utils.UpdateTimeTask;
import com.mirovio.xboss.widget.SGGallery;

import java.util.List;

/**
 * 处理banner数据展示
 */
public class AdvertBanner implements Handler.Callback {

    private Activity activity;

    private FrameLayout galleryContainer;
    private LinearLayout indicatorLayout;
    private SGGallery gallery;
    private AdvertAdapter adapter;
    private Handler handler;
    /**
     * Passed unchanged to every UpdateTimeTask created here.
     */
    private int scrollInterval = 4;
    private UpdateTimeTask autoScrollTimer = null;
    /**
     * Index of the highlighted indicator dot; reset by rebuildIndicators and updated by the
     * selection listener.
     */
    private int currentIndex;

    private List<Item> items = null;
    private int galleryWidth = 0;
    private int galleryHeight = 0;

    public AdvertBanner(Activity activity, int height) {
        super();
        this.activity = activity;
        this.galleryHeight = height;
        // The gallery width is the full screen width in pixels, while the height comes from the
        // caller.
        this.galleryWidth = activity.getResources().getDisplayMetrics().widthPixels;

        galleryContainer = (FrameLayout) activity.findViewById(R.id.flyt_gallery);
        indicatorLayout = (LinearLayout) activity.findViewById(R.id.llyt_guide);
        gallery = (SGGallery) activity.findViewById(R.id.gallery);
        gallery.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, galleryHeight));
        // The handler delivers timer messages to handleMessage on the thread that created this
        // banner.
        handler = new Handler(this);

        gallery.setOnTouchListener(touchListener);
        gallery.setOnItemSelectedListener(itemSelectedListener);
    }

    /**
     * 设置banner数据
     *
     * @param data
     */
    public void updateData(AdvertData data) {
        // Null or empty data only hides the banner; the previous items, adapter and timer are left
        // as they were.
        if (data != null && data.getItems() != null && data.getItems().size() > 0) {
            // 更新数据
            items = data.getItems();
            gallery.setOnItemClickListener(new AdItemClickListener(activity, items));

            // 更新展示
            galleryContainer.setVisibility(View.VISIBLE);
            rebuildIndicators();// 重建指示器
            if (adapter == null) {// 重新绑定适配器
                adapter = new AdvertAdapter(activity, galleryWidth, galleryHeight);
                adapter.setList(items);
                gallery.setAdapter(adapter);
                // The timer is started only when the adapter is first bound; later updates reuse
                // whatever timer exists.
                if (autoScrollTimer == null) {
                    autoScrollTimer = new UpdateTimeTask(handler, scrollInterval);
                }
            } else {// 更新数据
                adapter.setList(items);
                adapter.notifyDataSetChanged();
            }

        } else {// 无图
            galleryContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 重建图片指示器
     */
    private void rebuildIndicators() {
        // Requires items to be non-empty, which updateData checks; with no children, getChildAt(0)
        // would return null.
        currentIndex = 0;
        indicatorLayout.removeAllViews();
        int size = items.size();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = activity.getResources().getDimensionPixelSize(R.dimen.dim6);
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(activity);
            imageView.setBackgroundResource(R.drawable.ic_banner_unselect);
            imageView.setLayoutParams(params);
            indicatorLayout.addView(imageView);
        }
        indicatorLayout.getChildAt(currentIndex).setBackgroundResource(R.drawable.ic_banner_select);
    }

    private AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Unhighlights the old dot before moving currentIndex, so only one dot stays
            // highlighted.
            indicatorLayout.getChildAt(currentIndex).setBackgroundResource(R.drawable.ic_banner_unselect);
            currentIndex = position;
            indicatorLayout.getChildAt(currentIndex).setBackgroundResource(R.drawable.ic_banner_select);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }

    };

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Dragging cancels the timer so it cannot scroll under the finger; ACTION_UP or
            // ACTION_CANCEL starts a fresh one.
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (autoScrollTimer != null) {
                    autoScrollTimer.cancel();
                    autoScrollTimer = null;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (autoScrollTimer == null) {
                    autoScrollTimer = new UpdateTimeTask(handler, scrollInterval);
                }
            }
            // Returning false lets the gallery still process the touch for scrolling and clicks.
            return false;
        }
    };

    /**
     * 开始自动播放
     */
    public void startAutoScroll() {
        if (autoScrollTimer == null) {
            autoScrollTimer = new UpdateTimeTask(handler, scrollInterval);
        }
    }

    /**
     * 停止自动播放
     */
    public void stopAutoScroll() {
        if (autoScrollTimer != null) {
            autoScrollTimer.cancel();
            autoScrollTimer = null;
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Stops auto-scrolling and recycles the gallery's images for the current items.
        if (autoScrollTimer != null) {
            autoScrollTimer.cancel();
            autoScrollTimer = null;
        }
        if (gallery != null) {
            ImageRecycler.recycleImages(gallery, items);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case R.id.update_time:
                if (items != null && items.size() > 0) {
                    // Advances one position and wraps: with 3 items and position 2 selected, 3 is
                    // not below 3, so the selection returns to 0.
                    int selectIndex = gallery.getSelectedItemPosition();
                    selectIndex++;
                    if (selectIndex >= items.size()) {
                        gallery.setSelection(0);
                    } else {
                        gallery.setSelection(selectIndex);
                    }
                }
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
