/*
 * Stand-in for UltimateRecyclerView (com.marshalchen.ultimaterecyclerview): only the members this app calls,
 * under the library's member names; not the library's code.
 */
package com.marshalchen.ultimaterecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A RecyclerView inside a SwipeRefreshLayout. Pull to refresh works once a refresh listener is
 * set. While loading more is enabled, scrolling to the last row calls the load-more listener once
 * for each item count (a new drag may ask again, e.g. after a failed load).
 */
public class UltimateRecyclerView extends FrameLayout {

    public interface OnLoadMoreListener {
        void loadMore(int itemsCount, int maxLastVisiblePosition);
    }

    public RecyclerView mRecyclerView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    private UltimateViewAdapter<?> mAdapter;
    private OnLoadMoreListener onLoadMoreListener;
    private View headerView;
    private boolean isLoadMoreEnabled = false;
    /** Item count at which loadMore was last called; -1 when it may be called again. */
    private int requestedAtCount = -1;

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            requestedAtCount = -1;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            requestedAtCount = -1;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            requestedAtCount = -1;
        }
    };

    public UltimateRecyclerView(Context context) {
        super(context);
        initViews();
    }

    public UltimateRecyclerView(Context context, AttributeSet attrs) {
        // The stub reads none of the library's own XML attributes (padding, clip-to-padding and
        // similar); attrs only reaches the FrameLayout constructor. The library's constructor
        // reads those attributes before it builds its views.
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        mSwipeRefreshLayout = new SwipeRefreshLayout(getContext());
        mSwipeRefreshLayout.setEnabled(false);
        mRecyclerView = new RecyclerView(getContext());
        mRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mSwipeRefreshLayout.addView(mRecyclerView);
        addView(mSwipeRefreshLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    requestedAtCount = -1;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(UltimateViewAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
            adapter.setLoadMoreEnabled(isLoadMoreEnabled);
            if (headerView != null) {
                adapter.setHeaderView(headerView);
            }
        }
        requestedAtCount = -1;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        mRecyclerView.setHasFixedSize(hasFixedSize);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Shows view as the first row of the list.
     */
    public void setNormalHeader(View view) {
        headerView = view;
        if (mAdapter != null) {
            mAdapter.setHeaderView(view);
        }
    }

    public void setDefaultOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mSwipeRefreshLayout.setOnRefreshListener(listener);
        mSwipeRefreshLayout.setEnabled(listener != null);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    /** Turns loading more on, with the adapter's load-more view shown at the end. */
    public void enableLoadmore() {
        isLoadMoreEnabled = true;
        requestedAtCount = -1;
        if (mAdapter != null) {
            mAdapter.setLoadMoreEnabled(true);
        }
    }

    /** Turns loading more off and takes the load-more view away. */
    public void disableLoadmore() {
        isLoadMoreEnabled = false;
        if (mAdapter != null) {
            mAdapter.setLoadMoreEnabled(false);
        }
    }

    private void checkLoadMore() {
        if (!isLoadMoreEnabled || onLoadMoreListener == null) {
            return;
        }
        RecyclerView.Adapter<?> adapter = mRecyclerView.getAdapter();
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (adapter == null || layoutManager == null) {
            return;
        }
        int itemCount = adapter.getItemCount();
        int lastVisible = findLastVisiblePosition(layoutManager);
        if (itemCount > 0 && lastVisible >= itemCount - 1 && requestedAtCount != itemCount) {
            requestedAtCount = itemCount;
            onLoadMoreListener.loadMore(itemCount, lastVisible);
        }
    }

    private static int findLastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager too.
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] last = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int max = RecyclerView.NO_POSITION;
            for (int position : last) {
                max = Math.max(max, position);
            }
            return max;
        }
        return RecyclerView.NO_POSITION;
    }
}
