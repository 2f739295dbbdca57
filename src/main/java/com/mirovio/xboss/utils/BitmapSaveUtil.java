/*
 * saveBitmap writes a bitmap to a file path and creates missing parent folders first.
 * bitmapToString turns a bitmap into Base64 text through FileUtils and Base64Codec, returning ""
 * at either failure point.
 */
package com.mirovio.xboss.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaveUtil {

    /**
     * 保存图片到指定路径, png 路径存为 PNG, 否则 JPEG
     */
    public static void saveBitmap(Activity activity, String path, Bitmap bitmap, int quality) throws IOException {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            // If the folder cannot be created, opening the stream below throws
            // FileNotFoundException, which is an IOException.
            dir.mkdirs();
        }
        FileOutputStream fos = new FileOutputStream(file);
        try {
            // The extension check ignores case, so "a.PNG" is saved as PNG. Because PNG is
            // lossless, quality matters only for JPEG.
            Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                    ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            bitmap.compress(format, quality, fos);
            fos.flush();
        } finally {
            // The stream is closed even when compress or flush throws.
            fos.close();
        }
    }

    /**
     * 图片转 Base64 字符串, 失败返回 ""
     */
    public static String bitmapToString(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        byte[] bytes = FileUtils.bitmapToBytes(bitmap);
        if (bytes == null) {
            return "";
        }
        return Base64Codec.encode(bytes);
    }
}
