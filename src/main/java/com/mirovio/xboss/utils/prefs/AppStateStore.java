/*
 * Static facade over SharedPreferences holding the stored app version, cached home page data, two
 * boolean flags and two comma-separated lists of log names. init must run before any getter or
 * setter, because the static methods read logPrefs and appPrefs, which the constructor assigns.
 * Every write uses commit, so it reaches storage before the method returns. The later methods
 * forward to the basic getters and setters under other names.
 */
package com.mirovio.xboss.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class AppStateStore {

	public static Context appContext;
	public static SharedPreferences logPrefs;
	public static SharedPreferences appPrefs;
	private static AppStateStore instance = null;
	public String prefsName = "";
	public String prefsSuffix = "";

	private AppStateStore(Context context) {
		logPrefs = openLogPrefs(context);
		appPrefs = openAppPrefs(context);
	}

	/**
	 * appContext is replaced on every call, but preferences are opened only on the first, so later
	 * contexts do not change them.
	 */
	public static void init(Context context) {
		appContext = context;
		if (instance == null) {
			instance = new AppStateStore(context);
		}
	}

	/**
	 * Both opens use the same prefsName, so log and app keys share one preferences file; the name
	 * is its field initializer value, read while the constructor runs.
	 */
	private SharedPreferences openLogPrefs(Context context) {
		return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}

	private SharedPreferences openAppPrefs(Context context) {
		return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}

	public static String getCurrentVersion() {
		return appPrefs.getString(AppPrefKeys.currentVersion, "");
	}

	public static void setCurrentVersion(String version) {
		SharedPreferences.Editor editor = appPrefs.edit();
		editor.putString(AppPrefKeys.currentVersion, version);
		editor.commit();
	}

	public static String getExceptionLogs() {
		return logPrefs.getString(LogPrefKeys.exception, "");
	}

	/**
	 * Appends to a comma-separated list unless the name is found with a neighbouring comma: with
	 * "a,b" stored, adding "b" finds ",b" and returns, while adding "c" stores "a,b,c"; an empty
	 * list stores the name alone.
	 */
	public static void addExceptionLog(String log) {
		String exceptLogs = getExceptionLogs();
		if (exceptLogs.contains((log) + ",")
				|| exceptLogs.contains("," + (log))) {
			return;
		}
		if (!TextUtils.isEmpty(exceptLogs)) {
			log = exceptLogs + "," + log;
		}
		SharedPreferences.Editor editor = logPrefs.edit();
		editor.putString(LogPrefKeys.exception, log);
		editor.commit();
	}

	public static void clearExceptionLogs() {
		SharedPreferences.Editor editor = logPrefs.edit();
		editor.putString(LogPrefKeys.exception, "");
		editor.commit();
	}

	public static String getHashUploadExceptions() {
		return logPrefs.getString(LogPrefKeys.hashUploadException, "");
	}

	/**
	 * Same append-unless-present rule as addExceptionLog, applied to the hashUploadException list.
	 */
	public static void addHashUploadException(String log) {
		String logs = getHashUploadExceptions();
		if (logs.contains((log) + ",") || logs.contains("," + (log))) {
			return;
		}
		if (!TextUtils.isEmpty(logs)) {
			log = logs + "," + log;
		}
		SharedPreferences.Editor editor = logPrefs.edit();
		editor.putString(LogPrefKeys.hashUploadException, log);
		editor.commit();
	}

	public static void clearHashUploadExceptions() {
		SharedPreferences.Editor editor = logPrefs.edit();
		editor.putString(LogPrefKeys.hashUploadException, "");
		editor.commit();
	}

	public static String getIndexData() {
		return appPrefs.getString(AppPrefKeys.indexData, "");
	}

	public static void setIndexData(String data) {
		SharedPreferences.Editor editor = appPrefs.edit();
		editor.putString(AppPrefKeys.indexData, data);
		editor.commit();
	}

	public static boolean isMalFlag() {
		return appPrefs.getBoolean(AppPrefKeys.malFlag, false);
	}

	public static void setMalFlag(boolean flag) {
		SharedPreferences.Editor editor = appPrefs.edit();
		editor.putBoolean(AppPrefKeys.malFlag, flag);
		editor.commit();
	}

	public static boolean isMelFlag() {
		return appPrefs.getBoolean(AppPrefKeys.melFlag, false);
	}

	public static void setMelFlag(boolean flag) {
		SharedPreferences.Editor editor = appPrefs.edit();
		editor.putBoolean(AppPrefKeys.melFlag, flag);
		editor.commit();
	}


	// Names used by the application, the log upload tasks, the home page cache and the settings.

	public static String getStoredVersion() {
		return getCurrentVersion();
	}

	public static void setStoredVersion(String version) {
		setCurrentVersion(version);
	}

	public static void addUploadedLog(String filename) {
		addHashUploadException(filename);
	}

	public static String getUploadedLogs() {
		return getHashUploadExceptions();
	}

	/**
	 * Exception logs were recorded and their upload is switched on (mel).
	 */
	public static boolean hasPendingUploads() {
		// An empty exception list counts as nothing recorded, whatever the flag says.
		return isMelFlag() && !TextUtils.isEmpty(getExceptionLogs());
	}

	/**
	 * The log files were deleted: forget the recorded and uploaded log names.
	 */
	public static void clearState() {
		// Both lists are reset to empty strings rather than having their keys removed.
		clearExceptionLogs();
		clearHashUploadExceptions();
	}

	/**
	 * After a version change the cached home page data is dropped.
	 */
	public static void markCleaned() {
		// Writing an empty string makes loadCache return "" just as it does when nothing was ever
		// saved.
		setIndexData("");
	}

	public static String loadCache() {
		return getIndexData();
	}

	public static void saveCache(String data) {
		setIndexData(data);
	}

	/**
	 * setMal and setMalEnabled, like setMel and setMelEnabled, write the same key and are
	 * interchangeable.
	 */
	public static void setMal(boolean flag) {
		setMalFlag(flag);
	}

	public static void setMalEnabled(boolean flag) {
		setMalFlag(flag);
	}

	public static void setMel(boolean flag) {
		setMelFlag(flag);
	}

	public static void setMelEnabled(boolean flag) {
		setMelFlag(flag);
	}

}
