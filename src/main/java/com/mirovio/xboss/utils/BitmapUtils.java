/*
 * The scaling and rounding helpers never change the bitmap passed in; they either return it
 * unchanged or return a new bitmap.
 */
package com.mirovio.xboss.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class BitmapUtils {

    /**
     * 头像等字节数据转图片, 无数据返回null
     */
    public static Bitmap decodeBitmap(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        // decodeByteArray itself returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * 取得设置了边界的 Drawable, 可直接用于 setCompoundDrawables
     */
    public static Drawable getDrawableWithBounds(Resources res, int resId) {
        Drawable drawable = res.getDrawable(resId);
        if (drawable != null) {
            // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set
            // here to its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        return drawable;
    }

    /**
     * 按比例缩放到指定宽高以内; 宽高无效时原样返回
     */
    public static Bitmap scaleToFit(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The smaller ratio keeps both sides inside the box, and it also enlarges small bitmaps.
        // For example, 400x200 into 100x100 gives a scale of 0.25 and a result of 100x50.
        float scale = Math.min((float) width / w, (float) height / h);
        // Math.max keeps a side from rounding to zero. For example, 1000x1 into 100x100 gives a
        // height of 0.1, which becomes 1.
        int dw = Math.max(1, Math.round(w * scale));
        int dh = Math.max(1, Math.round(h * scale));
        // An unchanged size returns the same instance, so callers must not recycle the input on
        // the assumption that a copy was made.
        if (dw == w && dh == h) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, dw, dh, true);
    }

    /**
     * 圆角图片
     */
    public static Bitmap toRoundedCorners(Bitmap bitmap, int radius) {
        if (bitmap == null) {
            return null;
        }
        // ARGB_8888 keeps an alpha channel, so the cut corners can be transparent.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // SRC_IN keeps bitmap pixels only where the rounded rectangle was drawn, which clips the
        // corners.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
}
