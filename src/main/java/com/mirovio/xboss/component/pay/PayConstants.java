/*
 * Constants shared by the payment and user plugin flows: type codes, activity request codes, the
 * success result string, plugin entry commands, business codes annotated with their meanings, and
 * a default error code.
 */
package com.mirovio.xboss.component.pay;

public class PayConstants {
	/*
	 * 支付类型
	 */
	public static final String TYPE_ZERO = "0";
	public static final String TYPE_ONE = "1";
	public static final String TYPE_TWO = "2";

	public static final int REQUEST_CODE_PAY = 1001;
	public static final int REQUEST_CODE_USER = 2001;

	public static final String RESULT_SUCCESS = "0000";

	public static final String PAY_PLUGIN_CMD = "cmd_pay_plugin"; // 支付插件入口命令
	public static final String USER_PLUGIN_CMD = "cmd_user_plugin"; // 用户插件入口命令
	public static final String BIZ_TYPE_46 = "46"; // 当前绑定的手机不一致
	public static final String BIZ_TYPE_14 = "14"; // 您还没有账户，需要注册
	public static final String BIZ_TYPE_13 = "13"; // 身份证未认证
	public static final String BIZ_TYPE_43 = "43"; // 未设置交易密码

	public static final int ERROR_CODE_DEFAULT = 88888;
	/**
	 * A mutable static, so any code that sets it changes the token for every reader.
	 */
	public static String token = ""; // 交易用token，默认为空串

}
