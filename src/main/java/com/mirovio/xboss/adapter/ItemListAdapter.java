package com.mirovio.xboss.adapter;

import android.widget.BaseAdapter;

/**
 * 列表适配器基类，子类通过setList设置数据源。
 */
public abstract class ItemListAdapter extends BaseAdapter {
    /**
     * 设置数据列表源
     *
     * @param list 数据列表源
     */
    public abstract void setList(Object list);
}
