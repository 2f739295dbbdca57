/*
 * Stand-in for UltimateRecyclerView (com.marshalchen.ultimaterecyclerview): only the members this app calls,
 * under the library's member names; not the library's code.
 */
package com.marshalchen.ultimaterecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * An adapter whose rows are an optional header (view type 1, adapter position 0), the items
 * (view type 0) and, while loading more is enabled and a load-more view is set, a footer holding
 * that view (view type 2, last position).
 */
public abstract class UltimateViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public static class VIEW_TYPES {
        public static final int NORMAL = 0;
        public static final int HEADER = 1;
        public static final int FOOTER = 2;
    }

    protected View customLoadMoreView = null;
    private View customHeaderView = null;
    private boolean loadMoreEnabled = false;
    private RecyclerView attachedRecyclerView;

    /** A holder around a header or footer view. */
    public abstract VH getViewHolder(View view);

    /** A holder for an item row. */
    public abstract VH onCreateViewHolder(ViewGroup parent);

    /** The number of items, without header and footer. */
    public abstract int getAdapterItemCount();

    public abstract long generateHeaderId(int position);

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPES.HEADER && customHeaderView != null) {
            return getViewHolder(detached(customHeaderView));
        }
        if (viewType == VIEW_TYPES.FOOTER && customLoadMoreView != null) {
            return getViewHolder(detached(customLoadMoreView));
        }
        return onCreateViewHolder(parent);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeaderView() && position == 0) {
            return VIEW_TYPES.HEADER;
        }
        if (isFooterShown() && position == getItemCount() - 1) {
            return VIEW_TYPES.FOOTER;
        }
        return VIEW_TYPES.NORMAL;
    }

    @Override
    public int getItemCount() {
        return getAdapterItemCount() + (hasHeaderView() ? 1 : 0) + (isFooterShown() ? 1 : 0);
    }

    public void setCustomLoadMoreView(View customView) {
        customLoadMoreView = customView;
        refresh();
    }

    public boolean hasHeaderView() {
        return customHeaderView != null;
    }

    /**
     * Adds object to list at the given list index and shows the new row.
     */
    public <T> void insert(List<T> list, T object, int position) {
        list.add(position, object);
        notifyItemInserted(position + (hasHeaderView() ? 1 : 0));
    }

    /**
     * Removes the row at the given adapter position (the header, if any, counts as position 0)
     * from list and from the view.
     */
    public void remove(List<?> list, int position) {
        int index = hasHeaderView() ? position - 1 : position;
        if (index >= 0 && index < list.size()) {
            list.remove(index);
            notifyItemRemoved(position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        attachedRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (attachedRecyclerView == recyclerView) {
            attachedRecyclerView = null;
        }
    }

    void setHeaderView(View header) {
        customHeaderView = header;
        refresh();
    }

    void setLoadMoreEnabled(boolean enabled) {
        if (loadMoreEnabled != enabled) {
            loadMoreEnabled = enabled;
            if (customLoadMoreView != null) {
                refresh();
            }
        }
    }

    private boolean isFooterShown() {
        return loadMoreEnabled && customLoadMoreView != null;
    }

    /**
     * Rows changed shape; tells the view, after its current layout pass if it is in one.
     */
    private void refresh() {
        if (attachedRecyclerView != null && attachedRecyclerView.isComputingLayout()) {
            attachedRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        } else {
            notifyDataSetChanged();
        }
    }

    /** A header or footer view is reused for a new holder only once it has left its old parent. */
    private static View detached(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }
}
