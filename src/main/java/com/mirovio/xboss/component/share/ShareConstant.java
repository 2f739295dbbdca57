/*
 * Compile-time constants for WeChat, QQ and Sina Weibo sharing: app identifiers and keys, the
 * Weibo redirect page and permission scope, and query parameter name strings.
 */
package com.mirovio.xboss.component.share;

public class ShareConstant {
	/****************************** wx share ******************************************/
	public static final String Wxapp_ID = "YOUR_WX_APP_ID";
	/****************************** Qq Share ******************************************/
	public static final String qq_id = "YOUR_QQ_APP_ID";
	public static final String qq_key = "YOUR_QQ_APP_KEY";
	public static final String oauth_consumer_key = "YOUR_OAUTH_CONSUMER_KEY";
	public static final String oauth_consumer_secret = "YOUR_OAUTH_CONSUMER_SECRET";
	/****************************** sina share ******************************************/
	// 您从新浪获取的应用的 App Key
	public static final String SINAWB_App_KEY = "YOUR_SINA_WEIBO_APP_KEY";

	// 您的应用的回调页
	public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";

	/**
	 * Comma-separated Weibo permission list. SinaWeiboLoginUtil passes it to WeiboAuth together
	 * with the app key and the redirect page. The concatenation yields one string with no spaces.
	 */
	public static final String SCOPE = "email,direct_messages_read,direct_messages_write,"
			+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
			+ "follow_app_official_microblog," + "invitation_write";

	/**
	 * These hold only parameter key text, such as client_id or redirect_uri, not the values sent
	 * under them.
	 */
	public static final String CLIENT_ID = "client_id";
	public static final String RESPONSE_TYPE = "response_type";
	public static final String USER_REDIRECT_URL = "redirect_uri";
	public static final String DISPLAY = "display";
	public static final String USER_SCOPE = "scope";
	public static final String PACKAGE_NAME = "packagename";
	public static final String KEY_HASH = "key_hash";

}
