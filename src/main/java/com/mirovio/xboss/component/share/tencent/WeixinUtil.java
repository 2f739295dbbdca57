/*
 * Shares a Share to WeChat as a webpage link on a background thread and reports the outcome
 * through a Handler. regisWxin registers the app, builds a message with a title, a description and
 * an optional thumbnail taken from the cached copy of the share image, and sends it.
 * buildTransaction tags the request, and getBitmapBytes turns the thumbnail into an 80x80 JPEG.
 * The handler receives R.id.share_succeed when sendReq returns true, and R.id.share_fialed when it
 * returns false or when anything inside the try throws.
 */
package com.mirovio.xboss.component.share.tencent;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;

import com.mirovio.xboss.R;
import com.mirovio.xboss.entity.Share;
import com.mirovio.xboss.utils.BitmapUtil;
import com.mirovio.xboss.utils.imagecache.CachePathManager;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.ByteArrayOutputStream;

public class WeixinUtil {

    /**
     * flag is used as the request's scene. When flag equals 1, it also replaces the default
     * share_title title with the share message. Messages are sent from the worker thread, so the
     * handler's own thread processes them.
     */
    public static void regisWxin(final Activity activity, final Handler handler, final Share shareModel, final int flag) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", false);
                // 将该app注册到微信
                api.registerApp("YOUR_WX_APP_ID");

                try {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = shareModel.getShareUrl();

                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = activity.getString(R.string.share_title);
                    msg.description = shareModel.getMessage();
                    if (flag == 1) {
                        msg.title = shareModel.getMessage();
                    }
                    Bitmap thumb = null;
                    // The thumbnail is attached only when the image already has a cached file;
                    // otherwise the message is sent without thumbData.
                    String imagePath = CachePathManager.getInstance().getCachedPath(shareModel.getImage());
                    if (!TextUtils.isEmpty(imagePath)) {
                        thumb = BitmapUtil.decodeBitmap(imagePath, 200, 200, BitmapUtil.BitmapScaleMode.FIT);
                    }
                    if (thumb != null) {
                        msg.thumbData = getBitmapBytes(thumb, false);
                    }

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = flag;

                    if (api.sendReq(req)) {
                        handler.sendEmptyMessage(R.id.share_succeed);
                    } else {
                        handler.sendEmptyMessage(R.id.share_fialed);
                    }
                } catch (Exception e) {
                    handler.sendEmptyMessage(R.id.share_fialed);
                    e.printStackTrace();
                }

            }
        }).start();

    }

    /**
     * Returns the type followed by the current time in milliseconds, or the time alone when the
     * type is null, giving a time-based transaction tag.
     */
    private static String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private static byte[] getBitmapBytes(Bitmap bitmap, boolean paramBoolean) {
        Bitmap localBitmap = Bitmap.createBitmap(80, 80, Bitmap.Config.RGB_565);
        Canvas localCanvas = new Canvas(localBitmap);
        int i;
        int j;
        // Takes the square at the top-left corner whose side is min(width, height) and scales it
        // into 80x80. For example, a 300x200 bitmap gives the source rect (0,0,200,200).
        if (bitmap.getHeight() > bitmap.getWidth()) {
            i = bitmap.getWidth();
            j = bitmap.getWidth();
        } else {
            i = bitmap.getHeight();
            j = bitmap.getHeight();
        }
        // ByteArrayOutputStream.close has no effect, so the first pass returns its bytes.
        while (true) {
            localCanvas.drawBitmap(bitmap, new Rect(0, 0, i, j), new Rect(0, 0, 80, 80), null);
            if (paramBoolean)
                bitmap.recycle();
            ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
            localBitmap.compress(Bitmap.CompressFormat.JPEG, 100, localByteArrayOutputStream);
            localBitmap.recycle();
            byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
            try {
                localByteArrayOutputStream.close();
                return arrayOfByte;
            } catch (Exception e) {
                i = bitmap.getHeight();
                j = bitmap.getHeight();
            }
        }
    }
}
