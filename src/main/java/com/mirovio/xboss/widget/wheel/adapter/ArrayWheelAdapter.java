/*
 * Serves the array's length as the item count and each element's text. A null array, an index out
 * of range or a null element gives an empty string. CharSequence elements are returned as they
 * are, and other elements through toString.
 */
package com.mirovio.xboss.widget.wheel.adapter;

import android.content.Context;

/**
 * Wheel items from an array; each item shows its toString().
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

    private Context context;
    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (items == null || index < 0 || index >= items.length || items[index] == null) {
            return "";
        }
        T item = items[index];
        return item instanceof CharSequence ? (CharSequence) item : item.toString();
    }
}
