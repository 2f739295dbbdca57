/*
 * LRU bitmap cache keyed by URL, with entries sized in kilobytes against a budget of one eighth of
 * the heap limit. When the total goes over that budget, the least recently used bitmaps are
 * dropped.
 */
package com.mirovio.xboss.utils.image;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * 内存图片缓存, 最多占用可用内存的 1/8
 */
public class BitmapCache {

    private LruCache<String, Bitmap> cache;

    public BitmapCache() {
        // Example: a 64 MB heap limit gives 65536 KB / 8 = 8192 KB of budget.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Must use the same unit as the budget. A 100x100 ARGB_8888 bitmap has 400-byte
                // rows, so it counts as 40000 / 1024 = 39 KB; bitmaps under 1 KB count as 0.
                return value.getRowBytes() * value.getHeight() / 1024;
            }
        };
    }

    public Bitmap get(String url) {
        if (url == null) {
            return null;
        }
        Bitmap bitmap = cache.get(url);
        // A recycled bitmap cannot be drawn, so it is evicted and treated as a miss.
        if (bitmap != null && bitmap.isRecycled()) {
            cache.remove(url);
            return null;
        }
        return bitmap;
    }

    public void put(String url, Bitmap bitmap) {
        if (url == null || bitmap == null) {
            return;
        }
        cache.put(url, bitmap);
    }

    public void remove(String url) {
        if (url != null) {
            cache.remove(url);
        }
    }

    public void clear() {
        cache.evictAll();
    }
}
