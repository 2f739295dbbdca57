/*
 * Glide module that sets global options: on SDK 19 and newer, bitmaps prefer ARGB_8888, and on
 * older devices the lighter RGB_565. It registers no components.
 */
package com.mirovio.xboss;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.target.ViewTarget;
import com.djb.library.utils.TDevice;

public class GlideConfiguration implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        if (TDevice.getSDKVersion() >= 19) {
            builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        } else {
            builder.setDecodeFormat(DecodeFormat.PREFER_RGB_565);
        }
        // ViewTarget then stores its request under this id rather than the view's plain tag,
        // leaving setTag free for app code.
        ViewTarget.setTagId(R.id.glidetag);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // nothing to do here
    }
}
