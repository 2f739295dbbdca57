/*
 * Holds the method names that requests carry. A caller passes one to RequestParams.setMethod (or
 * setAction), and every ParamsBuilder builder writes it under the "method" key of the JSON body.
 * Only the string values are sent, exactly as written, so their spelling and case are what matter:
 * renaming a constant changes nothing on the wire, but editing its text changes the request.
 */
package com.mirovio.xboss.request;

public class ApiMethods {
    public static final String GET_INFO = "getInfo";
    public static final String SAVE_SUPPORT_PRODUCT_STATUS = "saveSupportProductStatus";
    public static final String GET_LEAGUER = "getLeaguer";
    public static final String GET_USER_INFO = "getUserInfo";
    public static final String GET_BOSS_INFO = "getBossInfo";
    public static final String GET_PARTICIPANT = "getParticipant";
    public static final String GET_MESSAGE = "getMessage";
    public static final String GET_SHOPS = "getShops";
    public static final String GET_ALL_SHOPS = "getAllShops";
    public static final String GET_BRAND_STORE = "getBrandStore";
    public static final String GET_HOME_EXHIBITIONS = "getHomeExhibitions";
    public static final String GET_SPECIAL_PROD = "getSpecialProd";
    public static final String REGISTER = "register";
    public static final String LOGIN = "login";
    public static final String GET_ACTIVITY_PRODUCTS = "getActivityProducts";
    public static final String GET_BRAND_LIST = "getBrandList";
    /**
     * The value is sent as text, so the spelling here must stay exactly as written even where it
     * reads oddly.
     */
    public static final String GET_ACTIVITYS = "getActivitys";
    public static final String GET_ACTIVITY_SHOPS = "getActivityShops";
    /**
     * Kept with its dash-and-digits text exactly as written, unlike the camelCase values around
     * it; requests compare it only as a string.
     */
    public static final String CODE_14_0 = "14-0";
    public static final String DEL_SESSION = "delSession";
    public static final String GET_GREET_INFO = "getGreetInfo";
    public static final String GET_PUSH_DATA = "getPushData";
    /**
     * Holds the same text as GET_USER_INFO, so a request built with either constant carries an
     * identical method value.
     */
    public static final String GET_USER_INFO_ALT = "getUserInfo";

    public static final String GET_ENT_CUSTOMER = "getEntCustomer";
    public static final String GET_CIRCLE_LIST = "getCircleList";
    /**
     * ActivityClickReporter sends this value for each item click it reports.
     */
    public static final String MY_ACTIVITY_CLICK = "myActivityClick";
    public static final String GET_FIND = "getFind";
    public static final String GET_REGISTER_CODE = "getRegisterCode";
    public static final String PHOTO_UPLOAD = "photoUpload";
    public static final String GET_POPULARIZE_CATEGORY = "getPopularizeCategory";
    /**
     * GET_SGINT_HOME, GET_SGINT_BRAND and GET_SGINT_INDEX share the same spelling in their values,
     * which must stay unchanged for the requests to match.
     */
    public static final String GET_SGINT_HOME = "getSgintHome";
    public static final String GET_SGINT_BRAND = "getSgintBrand";

    /**
     * Like CODE_14_0, a dashed value rather than a camelCase name; keep its text unchanged.
     */
    public static final String CODE_31_0 = "31-0";
    public static final String GET_SGINT_INDEX = "getSgintIndex";

    public static final String GET_BOSS_INDEX = "getBossIndex";
    public static final String SAVE_APPLYSHOPKEEPER_V6 = "saveApplyshopkeeperV6";

    public static final String GET_ALL_REGION = "getAllRegion";
    public static final String GET_PROMOTION_HOME = "getPromotionHome";
    
	public static final String GET_CATEGORY = "getCategory";
	public static final String GET_SHOP_CATE_LIST = "getShopCateList";
    public static final String GET_ALL_SEARCH = "getAllSearch";
    public static final String GET_HOT_WORD = "getHotWord";
    public static final String AUTO_KEYWORD = "autoKeyword";
    /**
     * The value's spelling differs from the constant name's pattern but is what gets sent, so
     * leave it as is.
     */
    public static final String GET_FAVORITEN = "getFavoriten";
    public static final String DEL_FAVORITE = "delFavorite";
    /**
     * Differs from DEL_FAVORITE only by "All", so mixing the two up silently selects the other
     * method.
     */
    public static final String DEL_ALL_FAVORITE = "delAllFavorite";
    public static final String ADD_FAVORITE = "addFavorite";
    public static final String GET_SHELF_LIST = "getShelfList";
    public static final String SCAN_CODE = "scanCode";
    
    public static final String GET_STARTUP_IMG = "getStartupImg";
    
    public static final String GET_INDEX = "getIndex";
    public static final String GET_PRODUCT = "getProduct";
    public static final String GET_PRODUCT_LIST = "getProductList";
    public static final String GET_SCAN_HISTORY = "getScanHistory";
    public static final String DEL_SCAN_HISTORY = "delScanHistory";
    public static final String SAVE_FEEDBACK = "saveFeedback";
    
    public static final String GET_POP_PRODUCTS = "getPopProducts";
    public static final String GET_THEME_PRODUCTS = "getThemeProducts";
    public static final String GET_HISTORYS = "getHistorys";
    public static final String DO_SAVE_LOG = "doSaveLog";
    public static final String GET_THEMES = "getThemes";
    public static final String GET_PRODUCT_BY_THEME_ID = "getProductByThemeId";
    
}
