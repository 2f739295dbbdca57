/*
 * Shares a Share object to Sina Weibo from an Activity. The constructor builds the authorizer and
 * the share API with the app key. initialize then reads the saved token and either sends at once
 * or starts authorization. After authorization, AuthListener saves the token and only posts
 * wb_auth_succeed to the handler; it does not send. Replies from the Weibo client reach onResponse
 * through handleWeiboResponse and are shown as toasts.
 */
package com.mirovio.xboss.component.share.sina;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.mirovio.xboss.module.share.other.AccessTokenKeeper;
import com.mirovio.xboss.R;
import com.mirovio.xboss.component.share.ShareConstant;
import com.mirovio.xboss.entity.Share;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboDownloadListener;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.exception.WeiboShareException;

public class SinaWeiboLoginUtil implements IWeiboHandler.Response {
	/**
	 * activity supplies the context for SDK calls and toasts, handler only receives the
	 * auth-success message, and share supplies name, text, link and image.
	 */
	private Activity activity;
	private Handler handler;
	private Share share;

	/** 微博微博分享接口实例 */
	private IWeiboShareAPI mWeiboShareAPI;
	private WeiboAuth mWeiboAuth;
	/**
	 * Null until initialize runs; replaced in AuthListener.onComplete after a fresh authorization.
	 */
	private Oauth2AccessToken mAccessToken;

	public SinaWeiboLoginUtil(Activity activity, Handler handler, Share share) {
		this.activity = activity;
		this.handler = handler;
		this.share = share;
		// Both SDK objects are created here, so initialize and sendMessage can be called right
		// after construction.
		mWeiboAuth = new WeiboAuth(activity, ShareConstant.SINAWB_App_KEY,
				ShareConstant.REDIRECT_URL, ShareConstant.SCOPE);
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(activity, ShareConstant.SINAWB_App_KEY);
	}

	/**
	 * Call after construction, passing the Activity's saved state so that a reply delivered while
	 * it was being recreated is handled.
	 */
	public void initialize(Bundle savedInstanceState) {
		// 获取token
		mAccessToken = AccessTokenKeeper.readAccessToken(activity);
		// The token read above is dereferenced directly, so readAccessToken must return a non-null
		// token.
		if (mAccessToken.isSessionValid()) {
			// token有效
			sendMessage();
		} else {
			// 授权
			mWeiboAuth.anthorize(new AuthListener());

			// The download listener is registered only when the installed Weibo app lacks API
			// support, and its only action is a cancel toast; like the check below, this runs only
			// on the unauthorized path.
			if (!mWeiboShareAPI.isWeiboAppSupportAPI()) {
				mWeiboShareAPI.registerWeiboDownloadListener(new IWeiboDownloadListener() {

					@Override
					public void onCancel() {
						Toast.makeText(activity, R.string.weibosdk_demo_cancel_download_weibo,
								Toast.LENGTH_SHORT).show();
					}
				});
			}
			// The reply is read from the Activity's launching intent only when it is being
			// restored; otherwise replies arrive through onNewIntent.
			if (savedInstanceState != null) {
				mWeiboShareAPI.handleWeiboResponse(activity.getIntent(), this);
			}
		}
	}

	/**
	 * 分享文字，图片，多媒体
	 */
	public void sendMessage() {
		// 1. 检查微博客户端环境是否正常，如未安装微博，弹出对话框询问用户下载微博客户端
		try {
			// checkEnvironment(true) returning false exits silently; a WeiboShareException from
			// any step in this block is shown below as a long toast.
			if (mWeiboShareAPI.checkEnvironment(true)) {
				// 2. 注册到新浪微博
				mWeiboShareAPI.registerApp();
				// 3. 检查 sdk 是否支持微博客户端分享，如果支持，进行下一步。
				if (mWeiboShareAPI.isWeiboAppSupportAPI()) {
					// Versions at or above 10351 get a text, image and webpage message; lower
					// versions get text only. Both paths send the name followed directly by
					// messageToUrl, with no separator.
					int supportApi = mWeiboShareAPI.getWeiboAppSupportAPI();
					// 4. 发送多媒体消息到新浪微博
					if (supportApi >= 10351) {
						sendMultiMessage(share.getName()+share.getMessageToUrl(),
								share.getShareUrl(), share.getImage());
					} else {
						// 4. 发送文本消息
						sendSingleMessage(share.getName()+share.getMessageToUrl());
					}
				} else {
					// Reached when registration ran but the client reports no API support.
					Toast.makeText(activity, R.string.weibosdk_demo_not_support_api_hint,
							Toast.LENGTH_SHORT).show();
				}
			}
		} catch (WeiboShareException e) {
			e.printStackTrace();
			Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 第三方应用发送请求消息到微博，唤起微博分享界面。
	 * 
	 * @see {@link #sendMultiMessage} 或者 {@link #sendSingleMessage}
	 */
	private void sendMultiMessage(String infoString, String url, String imgUrl) {

		// 1. 初始化微博的分享消息
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		// The image comes only from the image loader's disk cache, so an uncached image leaves
		// imageObject without a bitmap.
		weiboMessage.textObject = SinaWeiboUtil.getTextObj(infoString);
		weiboMessage.imageObject = SinaWeiboUtil.getImageObj(imgUrl);
		// The webpage title is the fixed text 分享, and url serves as both the description and the
		// action link.
		weiboMessage.mediaObject = SinaWeiboUtil.getWebpageObj("分享", url, imgUrl);

		// 2. 初始化从第三方到微博的消息请求
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// 用transaction唯一标识一个请求
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;

		// 3. 发送请求消息到微博，唤起微博分享界面
		mWeiboShareAPI.sendRequest(request);
	}

	/**
	 * 第三方应用发送请求消息到微博，唤起微博分享界面。
	 * 
	 * @see {@link #sendMultiMessage} 或者 {@link #sendSingleMessage}
	 */
	private void sendSingleMessage(String imgUrl) {

		// 1. 初始化微博的分享消息
		WeiboMessage weiboMessage = new WeiboMessage();
		// The text passed in as imgUrl becomes the message's mediaObject; no image is attached on
		// this path.
		weiboMessage.mediaObject = SinaWeiboUtil.getTextObj(imgUrl);

		// 2. 初始化从第三方到微博的消息请求
		SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
		// 用transaction唯一标识一个请求
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.message = weiboMessage;

		// 3. 发送请求消息到微博，唤起微博分享界面
		mWeiboShareAPI.sendRequest(request);
	}

	/**
	 * The host Activity must forward its onNewIntent calls here, so that the Weibo client's reply
	 * reaches onResponse.
	 */
	public void onNewIntent(Intent intent) {
		mWeiboShareAPI.handleWeiboResponse(intent, this);
	}

	/**
	 * Codes other than 0, 1 and 2 produce no toast.
	 */
	@Override
	public void onResponse(BaseResponse baseResp) {
		// 0 成功，1 取消，2 失败
		switch (baseResp.errCode) {
		case 0:
			Toast.makeText(activity, R.string.txt_share_succeed, Toast.LENGTH_LONG).show();
			break;
		case 1:
			Toast.makeText(activity, R.string.txt_share_canceled, Toast.LENGTH_LONG).show();
			break;
		case 2:
			Toast.makeText(activity,
					activity.getString(R.string.txt_share_fialed) + "Error Message: "
							+ baseResp.errMsg, Toast.LENGTH_LONG).show();
			break;
		}
	}

	class AuthListener implements WeiboAuthListener {

		@Override
		public void onComplete(Bundle values) {
			// The token is parsed from the callback bundle; only a valid session is saved, toasted
			// and signalled.
			mAccessToken = Oauth2AccessToken.parseAccessToken(values);
			if (mAccessToken.isSessionValid()) {
				AccessTokenKeeper.writeAccessToken(activity, mAccessToken);
				Toast.makeText(activity, R.string.weibosdk_demo_toast_auth_success,
						Toast.LENGTH_SHORT).show();
				// sendMessage is not called here, so the share goes ahead only if whatever
				// receives this message starts it.
				handler.sendEmptyMessage(R.id.wb_auth_succeed);
			} else {
				// On an invalid session, an authorization code found in the bundle is appended to
				// the failure toast.
				String code = values.getString("code");
				String message = activity.getString(R.string.weibosdk_demo_toast_auth_failed);
				if (!TextUtils.isEmpty(code)) {
					message = message + "\nObtained the code: " + code;
				}
				Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onCancel() {
			Toast.makeText(activity, R.string.weibosdk_demo_toast_auth_canceled, Toast.LENGTH_LONG)
					.show();
		}

		@Override
		public void onWeiboException(WeiboException e) {
			// The exception text follows a fixed Chinese prefix and is shown as a long toast.
			Toast.makeText(activity, "授权异常: " + e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

}
