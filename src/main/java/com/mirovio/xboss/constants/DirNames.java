/*
 * Names of app directories kept as shared constants, plus one request code; where each directory
 * lives is decided by the code using them.
 */
package com.mirovio.xboss.constants;

public class DirNames {
	// 栏目主页目录
	public static final String HOME_DIR = "home";
	public static final String JS_DIR = "js";
	// 默认日志目录
	public static final String LOG_DIR = "Log";
	public static final String VIDEO_DIR = "video";
	public static final String TEMP_DIR = "temp";
	public static final String COMMON_DIR = "common";
	public static final String SHOP_CIRCLE_DIR = "shopcircle";
	public static final String CHAT_DIR = "chat";
	public static final int FILE_REQUEST_CODE = 257;
}
