/*
 * A Runnable that downloads the startup image into the disk image cache once and records its URL
 * in the given preferences. It does no work when the URL is empty or already cached.
 */
package com.mirovio.xboss.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mirovio.xboss.utils.image.DiskImageCache;

/**
 * 启动图: 下载到磁盘图片缓存, 下次启动时显示; 地址记在 "startImageURL"
 */
public class StartupImageTask implements Runnable {

    private Context context;
    private String url;
    private PreferenceUtils prefs;

    public StartupImageTask(Activity activity, String url, PreferenceUtils prefs) {
        // Keeps only the application context, so the activity can finish while the download runs.
        this.context = activity.getApplicationContext();
        this.url = url;
        this.prefs = prefs;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DiskImageCache cache = DiskImageCache.getInstance();
        if (!TextUtils.isEmpty(cache.getFilePath(url))) {
            return;
        }
        // The URL is recorded only after a successful download, so a failed one leaves the
        // previous value in place.
        if (cache.downloadToCache(context, url) && prefs != null) {
            prefs.putString2("startImageURL", url);
        }
    }
}
