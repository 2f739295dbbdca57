/*
 * Keeps the signed-in user's state in a preference store named "UserInfo", reached through a fresh
 * PreferenceUtils on every call, and ties that state to the chat subsystem. Login methods write
 * account fields and derive the login flag from whether an id was supplied; clearUserInfo blanks
 * those fields and then calls logout, which resets chat session state, stops the message and
 * contact services and closes the chat connection on a background thread. getSessionInfo and
 * getRecentLoginFlag combine stored fields into a pipe-separated session string.
 */
package com.mirovio.xboss.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.mirovio.xboss.chat.activity.ChatLoginActivity;
import com.mirovio.xboss.chat.message.ChatSessionManager;
import com.mirovio.xboss.chat.message.ConnectionManager;
import com.mirovio.xboss.chat.service.IMContactService;
import com.mirovio.xboss.chat.service.IMessageService;
import com.mirovio.xboss.constants.SGApplication;
import com.mirovio.xboss.entity.UserInfo;
import com.mirovio.xboss.entity.leaguer.LeaguerItem;

/**
 * 会话管理
 *
 */
public class UserSession {

    /**
     * 会话信息Key值
     **/
    public static final String KEY_IMEI = "imei";
    /**
     * Each key string is what is persisted, so renaming a constant is harmless but changing its
     * string orphans data already stored under the old one.
     */
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_USER_MOBILE = "user_mobile";
    public static final String KEY_LOGIN_ID = "login_id";
    public static final String KEY_LOGIN_PWD = "login_pwd";
    public static final String KEY_USER_IMAGE = "user_image";
    public static final String KEY_TEAM_IMAGE = "team_image";
    public static final String KEY_USER_PASSWORD = "user_password";
    public static final String KEY_CHAT_JID = "chat_jid";
    public static final String KEY_CHAT_PWD = "chat_pwd";
    public static final String KEY_CHAT_NAME = "chat_name";
    public static final String KEY_LAST_LOGIN_TIME = "user_lastlogintime";
    public static final String KEY_SECRET_KEY = "user_secretkey";
    public static final String KEY_IS_LOGIN = "user_islogin";
    public static final String KEY_IS_AUTO_LOGIN = "user_isautologin";
    public static final String KEY_USER_TAG = "user_tag";
    public static final String KEY_USER_STATE = "user_state";
    public static final String KEY_TEAM_ID = "team_id";
    public static final String KEY_TEAM_NAME = "team_name";

    public static final String KEY_MAGICAL_NUM = "user_shqcode";
    public static final String KEY_IS_FIRST = "user_is_first";
    public static final String KEY_PLATFORM = "USER_PLATFORM";

    public static final String KEY_SHOPCAR_NUM = "shopcar_num";

    public static final String KEY_IMEI_KEY = "imei_key";

    /**
     * 7 * 24 * 60 * 60 * 1000 = 604,800,000 still fits in an int, so the int multiplication does
     * not overflow before widening to long.
     */
    private static final long WEEK_MILLIS = 7 * 24 * 60 * 60 * 1000;
    public static final String KEY_MESSAGE_COUNT = "message.count";
    public static final String KEY_WECHAT_CODE = "WECHAT_CODE";

    public static String getPlatform(Context ctx) {
        PreferenceUtils prefs = getPrefs(ctx);
        return prefs.getString(KEY_PLATFORM, "");
    }

    public static void setPlatform(Context ctx, String platform) {
        PreferenceUtils prefs = getPrefs(ctx);
        prefs.putString2(KEY_PLATFORM, platform);
    }

    public static void setWechatCode(Context ctx, String code) {
        PreferenceUtils prefs = getPrefs(ctx);
        prefs.putString2(KEY_WECHAT_CODE, code);
    }

    public static String getWechatCode(Context ctx) {
        PreferenceUtils prefs = getPrefs(ctx);
        return prefs.getString(KEY_WECHAT_CODE, "");
    }

    /**
     * No instance is cached here; every getter and setter builds its own wrapper over the same
     * named store.
     */
    public static PreferenceUtils getPrefs(Context ctx) {
        return new PreferenceUtils(ctx, "UserInfo");
    }

    /**
     * The login flag comes from the id alone: TextUtils.isEmpty treats null and "" alike, so a
     * missing id stores false. With savePwd false the previously stored password is left as it
     * was; userInfo must not be null.
     */
    public static void saveLoginInfo(Context ctx, UserInfo userInfo, boolean savePwd) {
        // 保存登录信息
        PreferenceUtils prefs = getPrefs(ctx);
        prefs.putString2(KEY_USER_ID, userInfo.getId());
        Log.i("saveLoginInfo", "缓存登录用户id:" + userInfo.getId());
        prefs.putString2(KEY_USER_NAME, userInfo.getName());
        if (savePwd) {
            prefs.putString2(KEY_USER_PASSWORD, userInfo.getPassword());
        }
        prefs.putString2(KEY_SECRET_KEY, userInfo.getKey());
        prefs.putString2(KEY_MAGICAL_NUM, userInfo.getMagicalNum());
        prefs.putString2(KEY_USER_TAG, userInfo.getTag());
        if (!TextUtils.isEmpty(userInfo.getId())) {
            prefs.putBoolean2(KEY_IS_LOGIN, true);
        } else {
            prefs.putBoolean2(KEY_IS_LOGIN, false);
        }
    }

    /**
     * Same flow for LeaguerItem, but KEY_SECRET_KEY is not written, so any key from an earlier
     * login stays and still ends up in getSessionInfo.
     */
    public static void saveLeaguerLoginInfo(Context ctx, LeaguerItem userInfo, boolean savePwd) {
        // 保存登录信息
        PreferenceUtils prefs = getPrefs(ctx);
        prefs.putString2(KEY_USER_ID, userInfo.getId());
        Log.i("saveLoginInfo", "缓存登录用户id:" + userInfo.getId());
        prefs.putString2(KEY_USER_NAME, userInfo.getName());
        if (savePwd) {
            prefs.putString2(KEY_USER_PASSWORD, userInfo.getLoginPwd());
        }
        prefs.putString2(KEY_MAGICAL_NUM, userInfo.getMagicalNum());
        prefs.putString2(KEY_USER_TAG, userInfo.getTag());
        if (!TextUtils.isEmpty(userInfo.getId())) {
            prefs.putBoolean2(KEY_IS_LOGIN, true);
        } else {
            prefs.putBoolean2(KEY_IS_LOGIN, false);
        }
    }

    /**
     * Writes the same key as setLoggedIn2, setLoginState and setBindState.
     */
    public static void setLoggedIn(Context ctx, boolean isLogin) {
        PreferenceUtils prefs = getPrefs(ctx);
        prefs.putBoolean2(KEY_IS_LOGIN, isLogin);
    }

    /**
     * Unlike saveLoginInfo, the password is always overwritten, and neither the login flag nor the
     * secret key is touched.
     */
    public static void saveUserInfo(Context ctx, UserInfo userInfo) {
        // 保存登录信息
        PreferenceUtils prefs = getPrefs(ctx);
        prefs.putString2(KEY_USER_ID, userInfo.getId());
        prefs.putString2(KEY_USER_NAME, userInfo.getName());
        prefs.putString2(KEY_USER_PASSWORD, userInfo.getPassword());
        prefs.putString2(KEY_MAGICAL_NUM, userInfo.getMagicalNum());
        prefs.putString2(KEY_USER_TAG, userInfo.getTag());

    }

    /**
     * These keys are separate from KEY_USER_PASSWORD; clearUserInfo blanks the password stored
     * here but keeps the login id.
     */
    public static void saveLoginCredentials(Context ctx, String loginId, String loginPwd) {
        PreferenceUtils prefs = getPrefs(ctx);
        prefs.putString2(KEY_LOGIN_ID, loginId);
        prefs.putString2(KEY_LOGIN_PWD, loginPwd);
    }

    /**
     * Read back by getChatJid, getChatPwd and getChatName; clearUserInfo leaves all three in
     * place.
     */
    public static void saveChatCredentials(Context ctx, String jid, String pwd, String name) {
        PreferenceUtils prefs = getPrefs(ctx);
        prefs.putString2(KEY_CHAT_JID, jid);
        prefs.putString2(KEY_CHAT_PWD, pwd);
        prefs.putString2(KEY_CHAT_NAME, name);
    }

    public static String getChatJid(Context ctx) {
        return getPrefs(ctx).getString(KEY_CHAT_JID, "");
    }

    public static String getChatPwd(Context ctx) {
        return getPrefs(ctx).getString(KEY_CHAT_PWD, "");
    }

    public static String getChatName(Context ctx) {
        return getPrefs(ctx).getString(KEY_CHAT_NAME, "");
    }

    /**
     * Leaves KEY_IS_LOGIN unchanged, so isLoggedIn still reports whatever was stored before, while
     * getRecentLoginFlag now sees a non-empty id.
     */
    public static void saveGuestInfo(Context ctx, String userId, String userPwd, String userName) {
        // 保存登录信息
        PreferenceUtils prefs = getPrefs(ctx);
        prefs.putString2(KEY_USER_ID, userId);
        Log.i("saveLoginInfo", "缓存未登录用户id:" + userId);
        prefs.putString2(KEY_USER_PASSWORD, userPwd);
        prefs.putString2(KEY_USER_NAME, userName);
    }

    public static void setUserImage(Context ctx, String image) {
        getPrefs(ctx).putString2(KEY_USER_IMAGE, image);
    }

    public static String getUserImage(Context ctx) {
        return getPrefs(ctx).getString(KEY_USER_IMAGE, "");
    }

    public static void setTeamImage(Context ctx, String image) {
        getPrefs(ctx).putString2(KEY_TEAM_IMAGE, image);
    }

    public static String getTeamImage(Context ctx) {
        return getPrefs(ctx).getString(KEY_TEAM_IMAGE, "");
    }

    public static void setUserPassword(Context ctx, String password) {
        getPrefs(ctx).putString2(KEY_USER_PASSWORD, password);
    }

    /**
     * Always five fields joined by '|' in the order recent-login flag, user id, device identity,
     * tag, secret key; empty values keep their separators, e.g. "1|42|abc|1|" when no key is
     * stored. The device identity comes from SGApplication, not KEY_IMEI, so the application
     * context must be that class or the cast throws ClassCastException.
     */
    public static String getSessionInfo(Context ctx) {
        PreferenceUtils prefs = getPrefs(ctx);

        /* 收集会话信息 */
        String sid = getRecentLoginFlag(ctx);
        String imei = ((SGApplication) ctx.getApplicationContext()).getDeviceIdentity();
        String cid = prefs.getString(KEY_USER_ID, "");
        String tag = prefs.getString(KEY_USER_TAG, "");
        String code = prefs.getString(KEY_SECRET_KEY, "");

        return new StringBuffer().append(sid).append("|").append(cid).append("|").append(imei).append("|").append(tag)
                .append("|").append(code).toString();

    }

    /**
     * "1" only when a user id is stored and a positive last-login time lies less than a week back:
     * a login 3 days ago is 259,200,000 ms, under 604,800,000, so "1". A missing time (default 0)
     * gives "0", and a time in the future gives a negative difference and so "1".
     */
    public static String getRecentLoginFlag(Context ctx) {

        PreferenceUtils prefs = getPrefs(ctx);
        String recentFlag = "0";
        String userId = prefs.getString(KEY_USER_ID, "");
        if (!"".equals(userId)) {
            long lastLoginTime = prefs.getLong(KEY_LAST_LOGIN_TIME, 0);
            if (lastLoginTime > 0) {
                recentFlag = ((System.currentTimeMillis() - lastLoginTime) < WEEK_MILLIS) ? "1" : "0";
            }
        }

        return recentFlag;
    }

    public static String getImei(Context ctx) {
        return getPrefs(ctx).getString(KEY_IMEI, "");
    }

    public static void setImei(Context ctx, String imei) {
        getPrefs(ctx).putString2(KEY_IMEI, imei);
    }

    public static String getImeiKey(Context ctx) {
        return getPrefs(ctx).getString(KEY_IMEI_KEY, "");
    }

    public static void setImeiKey(Context ctx, String imeiKey) {
        getPrefs(ctx).putString2(KEY_IMEI_KEY, imeiKey);
    }

    public static String getLoginId(Context ctx) {
        return getPrefs(ctx).getString(KEY_LOGIN_ID, "");
    }

    public static String getLoginPwd(Context ctx) {
        return getPrefs(ctx).getString(KEY_LOGIN_PWD, "");
    }

    public static String getUserPassword(Context ctx) {
        return getPrefs(ctx).getString(KEY_USER_PASSWORD, "");
    }

    public static String getMagicalNum(Context ctx) {
        return getPrefs(ctx).getString(KEY_MAGICAL_NUM, "");
    }

    public static String getUserMobile(Context ctx) {
        return getPrefs(ctx).getString(KEY_USER_MOBILE, "");
    }

    public static void setUserMobile(Context ctx, String userMobile) {
        getPrefs(ctx).putString2(KEY_USER_MOBILE, userMobile);
    }

    public static String getUserId(Context ctx) {
        return getPrefs(ctx).getString(KEY_USER_ID, "");
    }

    public static String getUserName(Context ctx) {
        return getPrefs(ctx).getString(KEY_USER_NAME, "");
    }

    public static void setUserName(Context ctx, String userName) {
        getPrefs(ctx).putString2(KEY_USER_NAME, userName);
    }

    /**
     * True only for the exact string "1"; a missing key defaults to "0" and the "" written by
     * clearUserInfo also gives false.
     */
    public static boolean hasUserTag(Context ctx) {
        return getPrefs(ctx).getString(KEY_USER_TAG, "0").equals("1");
    }

    /**
     * Returns "Y" when nothing has been stored under KEY_IS_FIRST.
     */
    public static String getFirstRunFlag(Context ctx) {
        return getPrefs(ctx).getString(KEY_IS_FIRST, "Y");
    }

    public static boolean isLoggedIn(Context ctx) {
        return getPrefs(ctx).getBoolean(KEY_IS_LOGIN, false);
    }

    public static void setLoggedIn2(Context ctx, boolean isLogin) {
        getPrefs(ctx).putBoolean2(KEY_IS_LOGIN, isLogin);
    }

    /**
     * Stored as an int next to the message count; clearUserInfo resets both to 0.
     */
    public static void setShopcarNum(Context ctx, int shopcarNum) {
        getPrefs(ctx).putInt2(KEY_SHOPCAR_NUM, shopcarNum);
    }

    public static int getShopcarNum(Context ctx) {
        return getPrefs(ctx).getInt(KEY_SHOPCAR_NUM, 0);
    }

    public static String getSecretKey(Context ctx) {
        return getPrefs(ctx).getString(KEY_SECRET_KEY, "");
    }

    public static void setMagicalNum(Context ctx, String magicalNum) {
        getPrefs(ctx).putString2(KEY_MAGICAL_NUM, magicalNum);
    }

    public static void setUserTag(Context ctx, String tag) {
        getPrefs(ctx).putString2(KEY_USER_TAG, tag);
    }

    public static void setUserState(Context ctx, String state) {
        getPrefs(ctx).putString2(KEY_USER_STATE, state);
    }

    public static String getUserState(Context ctx) {
        return getPrefs(ctx).getString(KEY_USER_STATE, "");
    }

    public static void setTeamId(Context ctx, String teamId) {
        getPrefs(ctx).putString2(KEY_TEAM_ID, teamId);
    }

    public static String getTeamId(Context ctx) {
        return getPrefs(ctx).getString(KEY_TEAM_ID, "");
    }

    public static void setTeamName(Context ctx, String teamName) {
        getPrefs(ctx).putString2(KEY_TEAM_NAME, teamName);
    }

    public static String getTeamName(Context ctx) {
        return getPrefs(ctx).getString(KEY_TEAM_NAME, "");
    }

    public static void setMessageCount(Context ctx, int messageCount) {
        getPrefs(ctx).putInt2(KEY_MESSAGE_COUNT, messageCount);
    }

    public static int getMessageCount(Context ctx) {
        return getPrefs(ctx).getInt(KEY_MESSAGE_COUNT, 0);
    }

    /**
     * Keys are overwritten with "" or 0 rather than removed, so getters return the same defaults
     * either way. Chat credentials, login id, device keys, team fields, platform, mobile and state
     * are kept. logout runs last, after the store has been blanked.
     */
    public static void clearUserInfo(Context ctx) {
        // 清除用户信息
        PreferenceUtils prefs = getPrefs(ctx);
        prefs.putString2(KEY_USER_ID, "");
        prefs.putString2(KEY_USER_NAME, "");
        prefs.putString2(KEY_USER_PASSWORD, "");
        prefs.putString2(KEY_SECRET_KEY, "");
        prefs.putString2(KEY_MAGICAL_NUM, "");
        prefs.putString2(KEY_USER_TAG, "");
        prefs.putBoolean2(KEY_IS_LOGIN, false);
        prefs.putString2(KEY_USER_IMAGE, "");
        prefs.putInt2(KEY_SHOPCAR_NUM, 0);
        prefs.putInt2(KEY_MESSAGE_COUNT, 0);
        prefs.putString2(KEY_LOGIN_PWD, "");
        logout(ctx);

    }

    /**
     * 退出登录时清除账户信息
     */
    public static void clearUserData(Context ctx) {
        clearUserInfo(ctx);
    }

    /**
     * Aliases for the chat credentials written by saveChatCredentials.
     */
    public static String getJid(Context ctx) {
        return getChatJid(ctx);
    }

    public static String getPassword(Context ctx) {
        return getChatPwd(ctx);
    }

    public static void setLoginState(Context ctx, boolean isLogin) {
        setLoggedIn(ctx, isLogin);
    }

    /**
     * 手机绑定后资料未完善(tag为"0")时传 false: 保持未登录, 进入信息完善页
     */
    public static void setBindState(Context ctx, boolean isBound) {
        // Delegates to setLoggedIn2, so binding only flips KEY_IS_LOGIN and writes no other field.
        setLoggedIn2(ctx, isBound);
    }

    /**
     * Same teardown as logout except that the chat connection is not closed. Any exception, such
     * as the SGApplication cast failing, is printed and swallowed, so the later steps are skipped
     * silently.
     */
    public static void stopChatServices(Context ctx) {// 退出
        try {
            ChatSessionManager.clearSessions();// 清除聊天连接状态
            ((SGApplication) ctx.getApplicationContext()).setInitialized(false);
            ChatLoginActivity.loginState = ChatLoginActivity.LoginState.NONE;

            Intent messageService = new Intent(ctx, IMessageService.class);
            if (messageService != null) {
                ctx.stopService(messageService);// 停止消息服务
            }
            Intent contactService = new Intent(ctx, IMContactService.class);
            if (contactService != null) {
                ctx.stopService(contactService);// 停止在线人数服务
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出登录
     */
    public static void logout(Context ctx) {// 退出
        try {
            ChatSessionManager.clearSessions();// 清除聊天连接状态
            ((SGApplication) ctx.getApplicationContext()).setInitialized(false);
            ChatLoginActivity.loginState = ChatLoginActivity.LoginState.NONE;

            Intent messageService = new Intent(ctx, IMessageService.class);
            if (messageService != null) {
                ctx.stopService(messageService);// 停止消息服务
            }
            Intent contactService = new Intent(ctx, IMContactService.class);
            if (contactService != null) {
                ctx.stopService(contactService);// 停止在线人数服务
            }
            closeChatAsync();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭Chat连接
     */
    private static void closeChatAsync() {
        // execute returns immediately, so logout finishes before ConnectionManager.close has run
        // on the background thread; AsyncTask.execute must be called from the main thread.
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                Log.i("tag", "close chat");
                ConnectionManager.close();
                return true;
            }

        }.execute();
    }

    /**
     * 启动服务
     */
    public static void startChatServices(Activity act) {
        // 启动消息服务
        Intent messageService = new Intent(act, IMessageService.class);
        // Starting an already running service delivers another start request to it rather than
        // creating a second instance.
        act.startService(messageService);
        // 启动在线人数服务
        Intent contactService = new Intent(act, IMContactService.class);
        act.startService(contactService);
    }

    /**
     * 清除WEB资料
     */
    public static void clearWebCookies(Context mContext) {
        CookieSyncManager.createInstance(mContext);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        // 清除资料
        WebView webView = new WebView(mContext);
        // The WebView exists only to reach these calls; clearCache(true) clears the cache shared
        // by the app's WebViews, including disk files, and the view is destroyed right after.
        webView.clearCache(true);
        webView.clearHistory();
        webView.destroy();
    }

}
