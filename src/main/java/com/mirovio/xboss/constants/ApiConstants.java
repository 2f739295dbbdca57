/*
 * Holds legacy constant values and two URL getters; both getters return AppConfig.getApiBaseUrl(),
 * so they always agree.
 */
package com.mirovio.xboss.constants;

/**
 * Constants of the legacy screens. The URLs come from AppConfig, so HostConfig stays the one
 * setting; the type values are the ones the module screens send as AppConfig.MODE_*.
 */
public class ApiConstants {
    /**
     * Broadcast that carries a newer version (extra "item.key", an UpdateItem).
     */
    public static final String ACTION_UPDATE = "update_action";

    public static final String SEARCH_PAGE = "search";

    /**
     * SEARCH_TYPE_GOODS, TYPE_GOODS, TYPE_PRODUCT and FAVORITE_PRODUCT all equal 1, so a compared
     * value cannot tell which of these families it came from.
     */
    public static final int SEARCH_TYPE_GOODS = 1;
    public static final int SEARCH_TYPE_STORE = 2;
    public static final int TYPE_GOODS = 1;

    /**
     * Favourite types: a product is added and listed as 1; the shop list is requested as 3.
     */
    public static final int TYPE_PRODUCT = 1;
    public static final int FAVORITE_PRODUCT = 1;
    public static final int FAVORITE_SHOP = 3;

    public static String getBaseUrl() {
        return AppConfig.getApiBaseUrl();
    }

    public static String getServerUrl() {
        return AppConfig.getApiBaseUrl();
    }
}
