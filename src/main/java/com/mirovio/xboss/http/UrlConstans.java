/*
 * Full endpoint URLs are built once, when the class loads, by joining a host with a fixed path.
 * The three log uploads go to short paths under /os/ws, and every other endpoint sits under
 * /mirovio/rest. The values are static finals, so changing a host after the class has loaded does
 * not change them.
 */
package com.mirovio.xboss.http;

import com.mirovio.xboss.HostConfig;
import com.mirovio.xboss.constants.AppConfig;

public class UrlConstans {

    /**
     * Log upload addresses are built from HostConfig.osHost, while the other endpoints use
     * AppConfig's API base URL.
     */
    public static final String uploadExceptionLog = HostConfig.osHost + "/os/ws/mel";
    public static final String uploadActivityLog = HostConfig.osHost + "/os/ws/mal";

    public static final String uploadShareLog = HostConfig.osHost + "/os/ws/msl";

    /**
     * For example, a base "B" gives "B/mirovio/rest/xboss/home/getIndex". The path already starts
     * with a slash, so a base ending in a slash yields a double slash.
     */
    public static final String getIndex = AppConfig.getApiBaseUrl() +
            "/mirovio/rest/xboss/home/getIndex";

    public static final String thirdLogin = AppConfig.getApiBaseUrl() +
            "/mirovio/rest/xboss/customer/thirdLogin";

    public static final String bindXbossAccount = AppConfig.getApiBaseUrl() +
            "/mirovio/rest/xboss/customer/bindXbossAccount";

    public static final String bindNewThirdAccount = AppConfig.getApiBaseUrl() +
            "/mirovio/rest/xboss/customer/bindNewThirdAccount";

    /**
     * uploadFile is the only endpoint here outside the xboss subtree; it sits directly under
     * /mirovio/rest/upload.
     */
    public static final String uploadFile = AppConfig.getApiBaseUrl() +
            "/mirovio/rest/upload/uploadFile";

    public static final String eidtBossShop = AppConfig.getApiBaseUrl() +
            "/mirovio/rest/xboss/bossShop/editBossShop";

    /**
     * getBossShopInfo and getBossShopInfoById share the bossShop prefix and differ only in their
     * last path segment.
     */
    public static final String getBossShopInfo = AppConfig.getApiBaseUrl() +
            "/mirovio/rest/xboss/bossShop/getBossShopInfo";

    public static final String getBossShopInfoById = AppConfig.getApiBaseUrl() +
            "/mirovio/rest/xboss/bossShop/getBossShopInfoById";

    public static final String getBossShopManageProducts = AppConfig.getApiBaseUrl() +
            "/mirovio/rest/xboss/bossShop/getBossShopManageProducts";

    public static final String joinBossShop = AppConfig.getApiBaseUrl() +
            "/mirovio/rest/xboss/bossShop/joinBossShop";

    public static final String removeBossShopProduct = AppConfig.getApiBaseUrl() +
            "/mirovio/rest/xboss/bossShop/removeBossShopProduct";

    public static final String getMyInfo = AppConfig.getApiBaseUrl() +
            "/mirovio/rest/xboss/customer/getMyInfo";

    public static final String bindNewRegistAccount = AppConfig.getApiBaseUrl() +
            "/mirovio/rest/xboss/customer/bindNewRegistAccount";


}
