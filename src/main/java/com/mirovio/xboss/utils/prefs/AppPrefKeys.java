/*
 * Key names under which AppStateStore stores the version, cached home data and two flags.
 */
package com.mirovio.xboss.utils.prefs;

public class AppPrefKeys {
	
	public static String currentVersion = "app_current_version";//软件当前版本

	public static String indexData = "app_index_data";//主界面数据

	public static String malFlag = "app_mal_flag";

	public static String melFlag = "app_mel_flag";
}
