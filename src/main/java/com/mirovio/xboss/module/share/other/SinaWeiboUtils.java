/*
 * Shares a Share to Sina Weibo through the Weibo SDK, authorizing first when no valid stored token
 * exists. The constructor prepares the auth info, the SSO handler and the registered share API.
 * initSinaWeibo then either sends the message at once or starts authorization; in that case
 * AuthListener saves the new token and sends. The host activity must forward onActivityResult for
 * the SSO callback and onNewIntent for share results. onResponse maps result codes to toasts and
 * closes the activity. sendMessage assembles the text, image and webpage parts, reading images
 * from the disk image cache and falling back to a bundled logo.
 */
package com.mirovio.xboss.module.share.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.djb.library.log.KLog;
import com.djb.library.utils.ToastUtils;
import com.mirovio.xboss.R;
import com.mirovio.xboss.asyntask.ShareTask;
import com.mirovio.xboss.entity.Share;
import com.mirovio.xboss.utils.FileUtils;
import com.mirovio.xboss.utils.ScalingUtilities;
import com.mirovio.xboss.utils.image.DiskImageCache;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.Utility;

import java.io.File;

public class SinaWeiboUtils {
    private Activity activity;
    /**
     * 微博授权类
     */
    private SsoHandler mSsoHandler;

    /** 微博授权信息  */
    private AuthInfo mAuthInfo;

    /** 微博授权令牌  */
    private Oauth2AccessToken mAccessToken;
    private Share share;
    /**
     * Response handler supplied by the host. handleWeiboResponse reports share results from
     * returned intents to it.
     */
    private  IWeiboHandler.Response sinaResponse;

    /**
     * 微博分享接口实例
     */
    private IWeiboShareAPI mWeiboShareAPI = null;
    private static final String TAG = "weibosdk";

    public SinaWeiboUtils(Activity activity,Share share,IWeiboHandler.Response sinaResponse){
        this.activity=activity;
        this.share=share;
        this.sinaResponse=sinaResponse;
        // 创建微博实例
        mAuthInfo = new AuthInfo(activity, ShareConstant.SINAWB_App_KEY, ShareConstant.REDIRECT_URL, ShareConstant.SCOPE);
        // The SSO handler shares this AuthInfo. onActivityResult passes activity results on to it.
        mSsoHandler = new SsoHandler(activity, mAuthInfo);
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(activity, ShareConstant.SINAWB_App_KEY);
        // Registers the app with the share API before any request is sent through it.
        mWeiboShareAPI.registerApp();
    }
    public void initSinaWeibo(Bundle savedInstanceState){
        // A non-null saved state means the activity is being recreated, so a result carried by its
        // intent is processed first.
        if (savedInstanceState != null) {
            // 处理微博客户端返回的结果
            mWeiboShareAPI.handleWeiboResponse(activity.getIntent(), sinaResponse);
        }

        // A stored, still-valid token skips authorization. Otherwise SSO authorization runs, and
        // AuthListener sends the share once a token arrives.
        mAccessToken = AccessTokenKeeper.readAccessToken(activity);
        if (null != mAccessToken && mAccessToken.isSessionValid()) {
            // 分享消息给微博客户端程序
            sendMessage(share);
        }else {
            mSsoHandler.authorize(new AuthListener());
        }
    }
    public void onNewIntent(Intent intent) {
        mWeiboShareAPI.handleWeiboResponse(intent, sinaResponse);
    }

    public void onActivityResult(int requestCode,int resultCode,Intent data){
        // The null check covers a handler replaced with null through setmSsoHandler.
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    public void onResponse(BaseResponse baseResponse){
        // Codes 0, 1 and 2 each show a toast and close the activity with a fade. Any other code is
        // ignored and leaves the activity open. Only success runs ShareTask.
        switch (baseResponse.errCode) {
            case 0: // 成功
                new ShareTask(activity).execute();
                if(activity!=null) Toast.makeText(activity.getApplicationContext(),"分享成功",Toast.LENGTH_LONG).show();
                activity.finish();
                activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                break;
            case 1: // 取消
                if(activity!=null) Toast.makeText(activity.getApplicationContext(),"取消分享",Toast.LENGTH_LONG).show();
                activity.finish();
                activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                break;
            case 2: // 失败
                if(activity!=null) Toast.makeText(activity.getApplicationContext(),"分享失败",Toast.LENGTH_LONG).show();
                activity.finish();
                activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                break;
        }
    }

    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     */
    private void sendMessage(Share sharemsg) {
        if(activity!=null){
            // 1. 初始化微博的分享消息
            WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
            // The share name alone becomes the Weibo text.
            weiboMessage.textObject = getTextObj(sharemsg.getName());
            weiboMessage.imageObject = getImageObj(activity,sharemsg.getImage());

            // The webpage part uses a fixed title, the share URL as both description and action
            // URL, and the share image as thumbnail.
            weiboMessage.mediaObject = getWebpageObj(activity,"新浪微博分享",sharemsg.getShareUrl(),sharemsg.getImage());

            // 2. 初始化从第三方到微博的消息请求
            SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
            // 用transaction唯一标识一个请求
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.multiMessage = weiboMessage;

            // 3. 发送请求消息到微博，唤起微博分享界面
            AuthInfo authInfo = new AuthInfo(activity, ShareConstant.SINAWB_App_KEY, ShareConstant.REDIRECT_URL, ShareConstant.SCOPE);
            // The token is read again from storage instead of using mAccessToken. An empty string
            // is sent when none is stored.
            Oauth2AccessToken accessToken =AccessTokenKeeper.readAccessToken(activity.getApplicationContext());
            String token = "";
            if (accessToken != null) {
                token = accessToken.getToken();
            }
            IWeiboShareAPI weiboshareAPI =mWeiboShareAPI;
            // When the SDK completes with a token bundle, the bundle is parsed and saved,
            // replacing the stored token. Errors and cancellation do nothing here.
            weiboshareAPI.sendRequest(activity, request, authInfo, token, new WeiboAuthListener() {
                @Override
                public void onWeiboException(WeiboException exception) {
                }

                @Override
                public void onComplete(Bundle bundle) {
                    Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
                    AccessTokenKeeper.writeAccessToken(activity.getApplicationContext(), newToken);
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * 创建文本消息对象。
     */
    private TextObject getTextObj(String text){
        TextObject textObject = new TextObject();
        textObject.text = text;
        return textObject;
    }

    /**
     * 创建图片消息对象。
     *
     */
    private ImageObject getImageObj(final Context ctx,String headpath) {
        ImageObject imageObject = new ImageObject();
        Bitmap bitmap =null;
        File imageFile = null;
        try {
            // The image is looked up in the disk image cache under the file name derived from its
            // URL. Any exception while building that path leaves imageFile null, which selects the
            // fallback.
            String name = FileUtils.getFileNameFromUrl(headpath);
            String tempName = name + ".temp";
            // 缓存路径
            String dir = DiskImageCache.getInstance().getCacheDir();
            File temp = new File(dir + File.separator + tempName);
            File file = new File(dir + File.separator + name);
            imageFile = file;
        } catch (Exception e1) {
            try {
                KLog.e(e1);
            } catch (Exception e) {
                KLog.e(e);
            }
        }
        // A cached image is decoded scaled to fit 150 by 150. Otherwise a failure toast is posted
        // and the bundled logo is used instead.
        if (imageFile != null && imageFile.exists()) {
            bitmap = ScalingUtilities.decodeFileScaled(
                    imageFile.getPath(), 150, 150,
                    ScalingUtilities.ScalingLogic.FIT);
        } else {
            new Handler().post(new Runnable() {

                @Override
                public void run() {
                    ToastUtils.showCenterToast(ctx, "加载图片失败！");
                }
            });
            bitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.logo);
        }
         imageObject.setImageObject(bitmap);
        return imageObject;
    }

    /**
     * 创建多媒体（网页）消息对象。
     *
     * @return 多媒体（网页）消息对象。
     */
    private WebpageObject getWebpageObj(final Context ctx,String title,String url,String headpath) {
        WebpageObject mediaObject = new WebpageObject();
        // A fresh GUID identifies each webpage object.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = title;
        mediaObject.description =url;

        // 设置缩略图
        Bitmap bitmap =null;
        File imageFile = null;
        try {
            String name = FileUtils.getFileNameFromUrl(headpath);
            String tempName = name + ".temp";
            // 缓存路径
            String dir = DiskImageCache.getInstance().getCacheDir();
            File temp = new File(dir + File.separator + tempName);
            File file = new File(dir + File.separator + name);
            imageFile = file;
        } catch (Exception e1) {
            try {
                KLog.e(e1);
            } catch (Exception e) {
                KLog.e(e);
            }
        }
        // Same cache lookup as getImageObj: the thumbnail comes from the scaled cached file or
        // from the bundled logo.
        if (imageFile != null && imageFile.exists()) {
            bitmap = ScalingUtilities.decodeFileScaled(
                    imageFile.getPath(), 150, 150,
                    ScalingUtilities.ScalingLogic.FIT);
            if (bitmap != null) {
                mediaObject.setThumbImage(bitmap);
            }
        } else {
            new Handler().post(new Runnable() {

                @Override
                public void run() {
                    ToastUtils.showCenterToast(ctx, "加载图片失败！");
                }
            });
            bitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.logo);
        }
        mediaObject.setThumbImage(bitmap);
        mediaObject.actionUrl = url;
        mediaObject.defaultText = "Webpage 默认文案";
        return mediaObject;
    }

    /**
     * 微博认证授权回调类。
     */
    class AuthListener implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle values) {
            // 从 Bundle 中解析 Token
            mAccessToken = Oauth2AccessToken.parseAccessToken(values);

            // An invalid token is not saved. The failure toast then adds the returned code, if
            // there is one.
            if (mAccessToken.isSessionValid()) {
                // 保存 Token
                AccessTokenKeeper.writeAccessToken(activity, mAccessToken);
                Toast.makeText(activity.getApplicationContext(),
                        R.string.weibosdk_demo_toast_auth_success, Toast.LENGTH_SHORT).show();
                // After authorization succeeds, the pending share is sent, completing the flow
                // started in initSinaWeibo.
                sendMessage(share);
            } else {
                String code = values.getString("code");
                String message = activity.getString(R.string.weibosdk_demo_toast_auth_failed);
                if (!TextUtils.isEmpty(code)) {
                    message = message + "\nObtained the code: " + code;
                }
                Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onCancel() {
            Toast.makeText(activity.getApplicationContext(),
                    R.string.weibosdk_demo_toast_auth_canceled, Toast.LENGTH_LONG).show();
        }

        @Override
        public void onWeiboException(WeiboException e) {
            Toast.makeText(activity.getApplicationContext(),
                    "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Lets the host read or replace the SSO handler that onActivityResult forwards to.
     */
    public SsoHandler getmSsoHandler() {
        return mSsoHandler;
    }

    public void setmSsoHandler(SsoHandler mSsoHandler) {
        this.mSsoHandler = mSsoHandler;
    }
}
