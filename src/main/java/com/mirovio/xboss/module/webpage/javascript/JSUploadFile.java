/*
 * Turns a local image path from a JavaScript bridge call into a Base64 JPEG and reports the result
 * through a Handler. The image is decoded with bounds of 480 by 800, written as a JPEG to external
 * storage, read back into memory, encoded, and stored on the same JsCallBackParam, which is then
 * sent as the js_callback_function message. An IOException sends js_upload_file_failed instead.
 */
package com.mirovio.xboss.module.webpage.javascript;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;

import com.mirovio.xboss.R;
import com.mirovio.xboss.utils.Base64Codec;
import com.mirovio.xboss.utils.ScalingUtilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class JSUploadFile {

    @SuppressLint("SimpleDateFormat")
    public static void upload(JsCallBackParam callBackParam, Handler mHandler) {
        String path = callBackParam.getName();
        // An empty path returns without sending any message, so the caller gets neither callback.
        if (!"".equals(path)) {
            FileInputStream in = null;
            Bitmap bm = null;
            String fileName;
            Date now = new Date();
            // The timestamp runs to the second, so calls within the same second share a file name.
            fileName = "mirovio_" + new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(now)
                    + ".jpg";
            try {
                bm = ScalingUtilities.decodeFileScaled(path, 480, 800, ScalingUtilities.ScalingLogic.FIT);
                File file = new File(Environment.getExternalStorageDirectory(), fileName);
                FileOutputStream fout = new FileOutputStream(file);
                // JPEG quality 80; the output stream is closed before the file is reopened for
                // reading.
                bm.compress(Bitmap.CompressFormat.JPEG, 80, fout);
                fout.close();
                in = new FileInputStream(file);
                path = file.getAbsolutePath();
                // The long file length becomes the buffer size; the file is deleted after the
                // input stream is opened, and the already open stream is then read.
                int length = Integer.parseInt(String.valueOf(file.length()));
                file.delete();
                byte[] data = new byte[length];
                in.read(data);
                callBackParam.setText(Base64Codec.encode(data));
                // The name now holds the absolute path of the temporary JPEG instead of the source
                // image path.
                callBackParam.setName(path);
                mHandler.obtainMessage(R.id.js_callback_function, callBackParam)
                        .sendToTarget();
            } catch (IOException e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(R.id.js_upload_file_failed);
            } finally {
                // The stream is closed and the bitmap recycled whether encoding succeeded or
                // failed.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (bm != null) {
                    bm.recycle();
                }
            }
        }
    }
}
