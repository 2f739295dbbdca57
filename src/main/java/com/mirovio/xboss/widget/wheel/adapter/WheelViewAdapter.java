/*
 * Supplies a WheelView with its number of items and the text of each item by index.
 */
package com.mirovio.xboss.widget.wheel.adapter;

/**
 * Items of a WheelView.
 */
public interface WheelViewAdapter {

    int getItemsCount();

    CharSequence getItemText(int index);
}
