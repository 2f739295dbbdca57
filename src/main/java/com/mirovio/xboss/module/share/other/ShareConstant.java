/*
 * Holds the app credentials for WeChat, Weibo and QQ, plus the Weibo OAuth settings used by the
 * share helpers.
 */
package com.mirovio.xboss.module.share.other;

public class ShareConstant {
    public static final String Wxapp_ID = "YOUR_WX_APP_ID";
    public static final String WxSecret = "YOUR_WX_SECRET";
    public static final String SINAWB_App_KEY = "YOUR_WEIBO_APP_KEY";
    public static final String KEY_HASH = "key_hash";

    /**
     * SinaWeiboUtils passes the redirect URL and permission scope together with the Weibo app key
     * whenever it builds an AuthInfo.
     */
    public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    public static final String SCOPE =
            "email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog," + "invitation_write";
    public static final String CLIENT_ID = "client_id";
    public static final String USER_REDIRECT_URL = "redirect_uri";
    public static final String PACKAGE_NAME = "packagename";
    public static final String DISPLAY = "display";
    public static final String RESPONSE_TYPE = "response_type";
    public static final String USER_SCOPE = "scope";

    /**
     * Read by the QQUtil constructor to create its Tencent instance.
     */
    public static final String qq_id = "YOUR_QQ_APP_ID";
    // qq 密钥 key
    public static final String oauth_consumer_key = "YOUR_QQ_CONSUMER_KEY";
    // qq 密钥 秘密
    public static final String oauth_consumer_secret = "YOUR_QQ_CONSUMER_SECRET";
}
