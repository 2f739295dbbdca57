/*
 * Holds a total count and a list of WeatherItem entries, with no type field unlike the other list
 * blocks.
 */
package com.mirovio.xboss.entity.weather;

import java.io.Serializable;
import java.util.List;

public class WeatherData implements Serializable {
    private static final long serialVersionUID = 1L;
    private int totalSize;
    /**
     * Null until set and kept by reference.
     */
    private List<WeatherItem> items;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<WeatherItem> getItems() {
        return items;
    }

    public void setItems(List<WeatherItem> items) {
        this.items = items;
    }
}
