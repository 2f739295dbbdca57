/*
 * Decodes in two passes: a bounds-only pass reads the file's size, then a real decode uses a
 * subsampling factor from calculateSampleSize. This way a large file is never loaded at full
 * resolution. The result is not resized to the exact requested size afterwards.
 */
package com.mirovio.xboss.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes an image file close to a wanted size without loading it at full size.
 */
public class ScalingUtilities {

    /**
     * FIT: the whole image fits inside the wanted size; CROP: the image covers it.
     */
    public enum ScalingLogic {
        FIT, CROP
    }

    public static Bitmap decodeFileScaled(String path, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this only fills outWidth and outHeight; if the file cannot
        // be read they are -1, so the factor falls back to 1.
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateSampleSize(options.outWidth, options.outHeight, dstWidth, dstHeight,
                scalingLogic);
        return BitmapFactory.decodeFile(path, options);
    }

    public static int calculateSampleSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight,
                                          ScalingLogic scalingLogic) {
        // Unknown or zero sizes keep full resolution instead of dividing by zero.
        if (srcWidth <= 0 || srcHeight <= 0 || dstWidth <= 0 || dstHeight <= 0) {
            return 1;
        }
        final float srcAspect = (float) srcWidth / (float) srcHeight;
        final float dstAspect = (float) dstWidth / (float) dstHeight;
        int sample;
        if (scalingLogic == ScalingLogic.FIT) {
            // FIT divides along the side that limits the fit: 4000x2000 into 1000x1000 has aspect
            // 2 > 1, so sample = 4000/1000 = 4, giving 1000x500.
            sample = srcAspect > dstAspect ? srcWidth / dstWidth : srcHeight / dstHeight;
        } else {
            // CROP uses the other side: the same example gives 2000/1000 = 2, a 2000x1000 result
            // that still covers the target.
            sample = srcAspect > dstAspect ? srcHeight / dstHeight : srcWidth / dstWidth;
        }
        // Integer division rounds down, so a source smaller than the target gives 0, which is
        // raised to 1.
        return Math.max(1, sample);
    }
}
