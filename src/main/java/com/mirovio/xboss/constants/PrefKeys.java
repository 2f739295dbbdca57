/*
 * Key strings for the app's preferences. PREF_FILE_NAME names the preferences file the other keys
 * are stored in.
 */
package com.mirovio.xboss.constants;

/**
 * Keys are plain strings, so two constants with the same text would read and write the same stored
 * value. A new key needs distinct text.
 */
public class PrefKeys {
	// 移动端的配置文件名
	public static final String PREF_FILE_NAME = "setting_prefer";
	// 扫描声音
	public static final String PREF_SCANNER_SOUND = "setting_scanner_sound";
	// 扫描声音震动
	public static final String PREF_SCANNER_VIBRATE = "setting_scanner_vibrate";
	// 视频自动播放
	public static final String PREF_AUTO_VIDEO = "setting_automatic_video";
	// 屏蔽推送
	public static final String PREF_PUSH_DND = "setting_push_dnd";
	// 应用内消息提示声音
	public static final String PREF_MSG_SOUND = "setting_msg_sound";
	// 应用内消息提示震动
	public static final String PREF_MSG_VIBRATE = "setting_msg_vibrate";
	// 应用内消息时间显示
	public static final String PREF_MSG_TIME = "setting_msg_time";
	// 用户信息
	public static final String PREF_USER_INFO = "UserInfo";
	// 购物车数量
	public static final String PREF_SHOPCAR_COUNT = "shopcar_number";
	// 应用启动时，是否是引导图
	public static final String PREF_IS_GUIDE = "isGuide";
	// 启动图URL地址
	public static final String PREF_START_IMAGE_URL = "startImageURL";
	// 上次播放动画日期
	public static final String PREF_LAST_ANIMATION_DATE = "last_animation_date";
	// 最新位置信息
	public static final String PREF_LATITUDE = "latitude";
	/**
	 * Each location part gets its own key, so readers fetch latitude, longitude, province, city
	 * and address one by one.
	 */
	public static final String PREF_LONGITUDE = "longitude";
	public static final String PREF_PROVINCE = "province";
	public static final String PREF_CITY = "city";
	public static final String PREF_ADDRESS = "address";

	// 上次检查版本更新日期
	public static final String PREF_UPDATE_DATE = "update.date";
	// 对话框再提醒选项
	public static String updateDialogKey = "update.dialog.key";
	// 用户对移动端声明的操作
	public static final String PREF_IS_DECLARE = "isDeclare";

	public static final String PREF_INDEX_VERSION = "indexVersion";

}
