/*
 * Builds a WeChat webpage share from a Share entity and sends it through the WeChat SDK on a new
 * thread. The result goes back to the caller's Handler as an empty message. regisWxin picks title
 * and description from the entity's name, message and tag. It then looks for a thumbnail in the
 * disk image cache and falls back to bundled drawables for some tags. getBitmapBytes shrinks the
 * chosen bitmap to a small JPEG, and buildTransaction gives each request a time-based id.
 */
package com.mirovio.xboss.module.share.other;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;

import com.mirovio.xboss.R;
import com.mirovio.xboss.entity.Share;
import com.mirovio.xboss.utils.ScalingUtilities;
import com.mirovio.xboss.utils.image.DiskImageCache;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WeixinUtil {
    private static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";

    /**
     * type is sent as the request scene and also picks the title rule: 1 takes the timeline branch
     * below. The handler receives share_succeed or share_fialed later, on its own looper.
     */
    public static void regisWxin(final Activity activity, final Handler handler, final Share share, final int type) {
        new Thread(new Runnable() {
            public void run() {
                IWXAPI api = WXAPIFactory.createWXAPI(activity, WEIXIN_APP_ID, false);
                api.registerApp(WEIXIN_APP_ID);
                try {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = share.getShareUrl();
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    String name = share.getName();
                    // An empty name uses the share_title string; a name over 32 chars is cut, e.g.
                    // 40 chars keep the first 32.
                    if (TextUtils.isEmpty(name)) {
                        msg.title = activity.getString(R.string.share_title);
                    } else if (name.length() > 32) {
                        msg.title = name.substring(0, 32);
                    } else {
                        msg.title = name;
                    }
                    // Replaces the trimmed title: the name is put before the message unless the
                    // message already contains it, e.g. name "A" and message "B" give "AB".
                    if (type == 1) {
                        //如果分享到朋友圈
                        if (!TextUtils.isEmpty(name) && !share.getMessage().contains(name)) {
                            msg.title = name + share.getMessage();
                        } else {
                            msg.title = share.getMessage();
                        }
                    }
                    // Runs after the title rules, so a "product" share always takes its untrimmed
                    // title from getMessageToUrl and gets no description.
                    if (share.getTag().equals("product")) {
                        msg.title = share.getMessageToUrl();
                    } else {
                        msg.description = share.getMessage();
                    }
                    Bitmap bitmap = null;
                    try {
                        //从缓存中取图片
                        String path = DiskImageCache.getInstance().getFilePath(share.getImage());
                        if (!TextUtils.isEmpty(path)) {
                            int dessize = 200;
                            // Fitted within 200x200 first, then reduced to 80x80 by
                            // getBitmapBytes.
                            bitmap = ScalingUtilities.decodeFileScaled(path, dessize, dessize, ScalingUtilities.ScalingLogic.FIT);
                        }
                        if (bitmap != null) {
                            msg.thumbData = getBitmapBytes(bitmap, false);
                        }
                    } catch (Exception e) {

                    }
                    // With no cached image, "xd" shares use share_logo and "ceo" shares use
                    // ic_recruit_ceo; other tags go without a thumbnail.
                    if (bitmap == null) {
                        if (share.getTag().equals("xd")) {//如果是xd的 把默认图片给他
                            bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_logo);
                            msg.thumbData = getBitmapBytes(bitmap, false);
                        }
                    }
                    if (bitmap == null && share.getTag().equals("ceo")) {
                        msg.thumbData = getBitmapBytes(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_recruit_ceo), false);
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = type;
                    // A false return reports share_fialed, as does any exception thrown above.
                    boolean result = api.sendReq(req);
                    if(!result){
                        handler.sendEmptyMessage(R.id.share_fialed);
                    }else{
                        handler.sendEmptyMessage(R.id.share_succeed);
                    }
                } catch (Exception e) {
                    //分享失败
                    handler.sendEmptyMessage(R.id.share_fialed);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Gives "webpage" followed by the current millisecond count, or only the count when type is
     * null.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Crops the top-left square whose side is the shorter edge, scales it into an 80x80 RGB_565
     * bitmap and encodes it as JPEG at quality 100. E.g. a 300x200 source draws its 200x200 corner
     * into 80x80. The source is recycled only when paramBoolean is true, which no call here
     * passes.
     */
    private static byte[] getBitmapBytes(Bitmap bitmap, boolean paramBoolean) {
        Bitmap localBitmap = Bitmap.createBitmap(80, 80, Bitmap.Config.RGB_565);
        Canvas localCanvas = new Canvas(localBitmap);
        int i;
        int j;
        if (bitmap.getHeight() > bitmap.getWidth()) {
            i = bitmap.getWidth();
            j = bitmap.getWidth();
        } else {
            i = bitmap.getHeight();
            j = bitmap.getHeight();
        }

        // The loop ends at the return once the stream has closed.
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
