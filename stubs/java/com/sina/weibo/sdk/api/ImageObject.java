/*
 * Stand-in for the Sina Weibo SDK: only the members this app calls; not the vendor's code.
 * No Weibo client is reachable from this stand-in, so nothing is ever shared or signed in.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject extends BaseMediaObject {
    protected Bitmap image;

    public void setImageObject(Bitmap bitmap) {
        // Keeps the Bitmap itself; the Weibo SDK compresses it into image bytes.
        this.image = bitmap;
    }
}
