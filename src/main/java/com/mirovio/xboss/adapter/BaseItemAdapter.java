/*
 * Gives list adapters two untyped setters that do nothing here; a subclass overrides whichever one
 * it reads.
 */
package com.mirovio.xboss.adapter;

import android.widget.BaseAdapter;

/**
 * Base of the list adapters that take their rows through setItems or setData.
 */
public abstract class BaseItemAdapter extends BaseAdapter {

    public void setItems(Object items) {
    }

    public void setData(Object data) {
    }
}
