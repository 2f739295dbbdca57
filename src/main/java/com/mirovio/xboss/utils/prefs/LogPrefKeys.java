/*
 * Key names for the comma-separated log lists that AppStateStore keeps.
 */
package com.mirovio.xboss.utils.prefs;

public class LogPrefKeys {
	
	public static String activities = "log_acticits";
	public static String exception = "log_exception";
	public static String hashUploadException = "log_hash_upload_exception";

}
