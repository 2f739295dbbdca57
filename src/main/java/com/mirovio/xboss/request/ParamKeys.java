/*
 * Names the JSON keys that ParamsBuilder writes into request bodies. Only the string values reach
 * the body, so changing a value changes the key every builder sends. Some keys the builders send,
 * such as customerId, identify, loginPwd and registerCode, are written there as literals and do
 * not appear here.
 */
package com.mirovio.xboss.request;

public class ParamKeys {
	public static final String VERSION = "version";
	public static final String METHOD = "method";

	public static final String SYSTEM = "system";
	public static final String SCREEN = "screen";
	public static final String IMEI = "imei";
	public static final String SYSID = "sysid";
	public static final String ID_KEY = "idKey";
	public static final String LOCATION = "location";
	public static final String ID = "id";

	public static final String TYPE = "type";
	public static final String SIZE = "size";
	public static final String PAGE = "page";
	public static final String TITLE = "title";
	public static final String PARAM = "param";
	public static final String KEYWORD = "keyword";
	public static final String NAME = "name";

	public static final String TIME = "time";
	public static final String SORT = "sort";
	/**
	 * Under this key builders put either the session secret key or the time-derived key, depending
	 * on the builder.
	 */
	public static final String KEY = "key";

	public static final String ACCOUNT = "account";
    public static final String ENT_ID = "entId";
	public static final String LEAGUER_ID = "leaguerId";
    public static final String ADDRESS = "address";
	public static final String BASE64_STR = "base64Str";
	public static final String CHANNEL = "channel";
	public static final String FLAG = "flag";

}
