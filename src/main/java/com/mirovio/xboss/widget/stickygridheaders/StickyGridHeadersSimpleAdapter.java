/*
 * Adds to ListAdapter a section id for each position and the header view for the section a
 * position begins; the grid reads the ids in order and starts a new section wherever the id
 * changes.
 */
package com.mirovio.xboss.widget.stickygridheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Adapter of a StickyGridHeadersGridView: items with equal header ids form one section (the
 * items must be sorted by section).
 */
public interface StickyGridHeadersSimpleAdapter extends ListAdapter {

    long getHeaderId(int position);

    View getHeaderView(int position, View convertView, ViewGroup parent);
}
