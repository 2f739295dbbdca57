/*
 * Assembles URLs and query strings for web pages. Some builders return only a path plus query,
 * which the caller must prefix with a host, while buildBrandUrl and buildOverseasUrl start from
 * AppConfig.getApiBaseUrl(). Query values come from UserSession (getUserId, getMagicalNum,
 * getSecretKey) and SGApplication (device identity, channel). The append methods add ? or &
 * depending on whether the url already has a query.
 */
package com.mirovio.xboss.request;

import android.content.Context;
import android.text.TextUtils;

import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.constants.SGApplication;
import com.mirovio.xboss.utils.IntentUtils;
import com.mirovio.xboss.utils.UserSession;

import java.net.URLEncoder;

/**
 * url 帮助类
 */
public class UrlBuilder {
	public static final String SHENMA_RULE_URL = "file:///android_asset/shenma_rule.html";
	public static final String SCAN_HELP_URL = "file:///android_asset/home/scan_help.html";
	public static final String ERROR_URL = "file:///android_asset/error.html";
	public static final String BZ_URL = "file:///android_asset/home/360bz.html";

    public static final String RECOMMEND_BRAND_PATH = "/mirovio/rest/product/recomendBrand";

	public static final String OVERSEAS_PATH = "/mirovio/about/overseas.html";

	public static final String SHOP_HTML_PATH = "/upload/html/shop310154.html";

	public static final String UNPAID_ORDERS_PATH = "/mirovio/rest/order/getNoPay";

	public static final String UNSHIPPED_ORDERS_PATH = "/mirovio/rest/order/getNoSend";

	public static final String UNFINISHED_ORDERS_PATH = "/mirovio/rest/order/getNoOver";

	public static final String REFUNDING_ORDERS_PATH = "/mirovio/rest/order/getRefunding";

	public static final String ALL_ORDERS_PATH = "/mirovio/rest/order/getAll";

	public static final String PAY_CARD_LIST_PATH = "/mirovio/rest/payCard/list";

	public static final String HOME_MESSAGE_PATH = "/mirovio/rest/home/message";

	public static final String ADDRESS_LIST_PATH = "/mirovio/rest/address/list";

	public static final String CODE_CARD_PATH = "/mirovio/rest/knowledgecard/codecard";

	public static final String HOME_RECOMMEND_PATH = "/mirovio/rest/home/recommend";

	public static final String LEAGUER_DATA_PATH = "/mirovio/rest/leaguer/leaguerdata";

	public static final String PROTOCOL_PATH = "/mirovio/protocol.jsp";

	public static final String GET_BACK_PASSWORD_PATH = "/mirovio/rest/leaguer/toGetBackPasswd";

    /**
     * Ends in ? so buildBrandUrl can append the query directly; COUNTER_PATH, APPLY_PATH,
     * WITHDRAW_PATH and PROCEEDS_PATH end the same way.
     */
    public static final String BRAND_PATH = "/mirovio/rest/ent/getBrand?";

	public static final String SHOP_INDEX_PATH = "/shop/toShopIndex";

	public static final String SHOP_CART_LIST_PATH = "/mirovio/rest/shopcart/list";

	public static final String ABOUT_PATH = "/mirovio/about/about_xboss.html";

	public static final String COUNTER_PATH = "/mirovio/rest/counter/myCounterV6?";

	public static final String LEAGUER_SZG_PATH = "/mirovio/rest/leaguer/szg";

	public static final String APPLY_PATH = "/mirovio/rest/leaguer/toApplyV6?";

	public static final String SCHOLARSHIP_RANKING_PATH = "/mirovio/rest/counter/scholarshipRanking";

	public static final String WITHDRAW_PATH = "/mirovio/rest/counter/getMyWithdraw?";

	public static final String PROCEEDS_PATH = "/mirovio/rest/counter/getProceedsV6?";

	public static final String SERVICE_GUARANTEE_PATH = "/mirovio/rest/product/serviceGuarantee";

	public static final String B2C_MAIN_URL = "ibsbjstar.ccb.com.cn/app/B2CMain";
	
	public static final String SHOP_ID = "310154";

	/**
	 * Returns a path and query with no host. period is appended as type without encoding, and only
	 * the device identity is URL-encoded. The key is SGApplication.getChannel(), not the session
	 * secret, and version is a literal here.
	 */
	public static String buildProceedsUrl(Context context, String period) {
		StringBuffer sb = new StringBuffer();
		sb.append("/mirovio/rest/counter/getProceedsV6?");
		sb.append("leaguerId=");
		sb.append(UserSession.getUserId(context));
		sb.append("&magicalNum=");
		sb.append(UserSession.getMagicalNum(context));
		sb.append("&imei=");
		sb.append(URLEncoder.encode(((SGApplication) context
				.getApplicationContext()).getDeviceIdentity()));
		sb.append("&type=");
		sb.append(period);
		sb.append("&key=");
		sb.append(((SGApplication) context.getApplicationContext())
				.getChannel());
		sb.append("&version=");
		sb.append("6.2.0");
		sb.append("&xt=1");
		return sb.toString();
	}

	/**
	 * Same leaguerId, magicalNum and encoded imei as buildProceedsUrl, with no key, version or xt.
	 */
	public static String buildWithdrawUrl(Context context) {
		StringBuffer sb = new StringBuffer();
		sb.append("/mirovio/rest/counter/getMyWithdraw?");
		sb.append("leaguerId=");
		sb.append(UserSession.getUserId(context));
		sb.append("&magicalNum=");
		sb.append(UserSession.getMagicalNum(context));
		sb.append("&imei=");
		sb.append(URLEncoder.encode(((SGApplication) context
				.getApplicationContext()).getDeviceIdentity()));
		return sb.toString();
	}

	public static String buildCounterUrl(Context context) {
		StringBuffer sb = new StringBuffer();
		sb.append("/mirovio/rest/counter/myCounterV6?");
		sb.append("leaguerId=");
		sb.append(UserSession.getUserId(context));
		sb.append("&magicalNum=");
		sb.append(UserSession.getMagicalNum(context));
		sb.append("&imei=");
		sb.append(URLEncoder.encode(((SGApplication) context
				.getApplicationContext()).getDeviceIdentity()));

		sb.append("&key=");
		sb.append(((SGApplication) context.getApplicationContext())
				.getChannel());
		sb.append("&version=");
		// Unlike the proceeds URL, version is read at call time from IntentUtils.getVersionName.
		sb.append(IntentUtils.getVersionName(context));
		sb.append("&xt=1");

		return sb.toString();
	}

	/**
	 * Example: entId "7" and shopId "9" give the API base URL, then BRAND_PATH, then
	 * "entId=7&shopId=9". Neither value is encoded, so both must already be URL-safe.
	 */
	public static String buildBrandUrl(String entId, String shopId) {
		StringBuffer sb = new StringBuffer(AppConfig.getApiBaseUrl());
		sb.append(UrlBuilder.BRAND_PATH);
		sb.append("entId=");
		sb.append(entId);
		sb.append("&shopId=");
		sb.append(shopId);

		return sb.toString();

	}

	/**
	 * Path-only like buildCounterUrl, but here the device identity is appended without URLEncoder,
	 * exactly as SGApplication returns it.
	 */
	public static String buildApplyUrl(Context context) {
		StringBuffer sb = new StringBuffer();
		sb.append("/mirovio/rest/leaguer/toApplyV6?");
		sb.append("imei=");
		sb.append(((SGApplication) context.getApplicationContext())
				.getDeviceIdentity());

		sb.append("&version=");
		sb.append(IntentUtils.getVersionName(context));

		sb.append("&key=");
		sb.append(((SGApplication) context.getApplicationContext())
				.getChannel());

		sb.append("&xt=1");

		return sb.toString();
	}

	public static String buildOverseasUrl() {
		StringBuffer sb = new StringBuffer(AppConfig.getApiBaseUrl());
		sb.append(UrlBuilder.OVERSEAS_PATH);
		return sb.toString();
	}

    /**
     * Always opens a query with ?, so url must carry no query of its own; for example "/a" becomes
     * "/a?leaguerId=<id>&magicalNum=<num>".
     */
    public static String appendLeaguerParams(Context context, String url) {
        StringBuffer sb = new StringBuffer(url);
        sb.append("?leaguerId=");
        sb.append(UserSession.getUserId(context));
        sb.append("&magicalNum=");
        sb.append(UserSession.getMagicalNum(context));
        return sb.toString();
    }

	/**
	 * indexOf("?") > 0 picks & when a query exists: "/p?x=1" gets "&key=" and "/p" gets "?key="; a
	 * ? at index 0 counts as no query. The key appended is the channel from SGApplication.
	 */
	public static String appendKey(Context context, String url) {
		StringBuffer sb = new StringBuffer(url);
		if (url != null && url.indexOf("?") > 0) {
			sb.append("&key=");
		} else {
			sb.append("?key=");
		}
		sb.append(((SGApplication) context.getApplicationContext())
				.getChannel());

		return sb.toString();
	}


	public static String appendImeiParams(Context context, String url) {
		if (!TextUtils.isEmpty(url) && url.indexOf("file://") < 0) {
			StringBuffer sb = new StringBuffer(url);
			if (url != null && url.indexOf("?") > 0) {
				sb.append("&imei=");
			} else {
				sb.append("?imei=");
			}

			sb.append(URLEncoder.encode(((SGApplication) context
					.getApplicationContext()).getDeviceIdentity()));

			sb.append("&key=");
			sb.append(UserSession.getSecretKey(context));
			sb.append("&version=");
			sb.append("6.1.6");
			sb.append("&sysid=");
			sb.append("xboss");
			sb.append("&xt=1");
			url = sb.toString();
		}
		return url;
	}

}
