package com.mirovio.xboss.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A GridView that loads the next page when its last cell comes into view. Views added with
 * addTopView sit above the grid; a footer row shows the loading state.
 */
public class PageGridView extends LinearLayout implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private LinearLayout topContainer;
    private GridView gridView;
    private LinearLayout footView;
    private ProgressBar footProgress;
    private TextView footText;

    private OnLoadMoreListener loadMoreListener;
    private boolean canLoadMore = false;
    private boolean isLoadingMore = false;

    public PageGridView(Context context) {
        super(context);
        init(context);
    }

    public PageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);

        topContainer = new LinearLayout(context);
        topContainer.setOrientation(VERTICAL);
        addView(topContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        gridView = new GridView(context);
        gridView.setCacheColorHint(Color.TRANSPARENT);
        gridView.setOnScrollListener(this);
        addView(gridView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        footView = new LinearLayout(context);
        footView.setOrientation(HORIZONTAL);
        footView.setGravity(Gravity.CENTER);
        int pad = dp(10);
        footView.setPadding(0, pad, 0, pad);
        footProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        LayoutParams plp = new LayoutParams(dp(20), dp(20));
        plp.rightMargin = dp(8);
        footView.addView(footProgress, plp);
        footText = new TextView(context);
        footText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        footText.setTextColor(Color.GRAY);
        footView.addView(footText);
        footView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addView(footView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        updateFootView();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public GridView getGridView() {
        return gridView;
    }

    public void addTopView(View view) {
        topContainer.addView(view);
    }

    public void setOnLoadListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        if (!canLoadMore) {
            isLoadingMore = false;
        }
        updateFootView();
    }

    public void onLoadMoreComplete() {
        isLoadingMore = false;
        updateFootView();
    }

    private void startLoadMore() {
        if (canLoadMore && !isLoadingMore && loadMoreListener != null) {
            isLoadingMore = true;
            updateFootView();
            loadMoreListener.onLoadMore();
        }
    }

    private void updateFootView() {
        if (!canLoadMore) {
            footView.setVisibility(GONE);
            return;
        }
        footView.setVisibility(VISIBLE);
        if (isLoadingMore) {
            footProgress.setVisibility(VISIBLE);
            footText.setText("正在加载...");
        } else {
            footProgress.setVisibility(GONE);
            footText.setText("点击加载更多");
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                && view.getLastVisiblePosition() >= view.getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
