/*
 * Caches child-view lookups per parent by keeping a SparseArray of id to view in the parent's tag.
 */
package com.mirovio.xboss.utils;

import android.util.SparseArray;
import android.view.View;

public class ViewCache {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findCachedView(View parentView, int id) {
        // Any other object already in parentView's tag makes this cast throw ClassCastException.
        SparseArray<View> viewHolder = (SparseArray<View>) parentView.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            parentView.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = parentView.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }

}
