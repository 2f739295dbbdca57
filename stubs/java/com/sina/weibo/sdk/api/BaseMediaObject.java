/*
 * Stand-in for the Sina Weibo SDK: only the members this app calls; not the vendor's code.
 * No Weibo client is reachable from this stand-in, so nothing is ever shared or signed in.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/**
 * Common fields of the media objects put into a Weibo message.
 */
public abstract class BaseMediaObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;

    protected Bitmap thumbImage;

    public void setThumbImage(Bitmap bitmap) {
        // Keeps the Bitmap itself; the Weibo SDK compresses it into thumbnail bytes.
        this.thumbImage = bitmap;
    }
}
