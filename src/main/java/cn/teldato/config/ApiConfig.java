/*
 * Holds the token, decode and init endpoint URLs, each built as a base URL plus a fixed path. The
 * base is chosen from CodeDecoder.retryCount, which is read once when the class loads and again on
 * each refreshUrls call, so the URLs change only after refreshUrls runs.
 */
package cn.teldato.config;

import android.util.Log;

import cn.teldato.scan.CodeDecoder;

public class ApiConfig {
	public static String decodeUrl;
	public static String tokenUrl;
	public static String initUrl;
	private static String baseUrl;

	private static String getBaseUrl(){
		Log.e("scansdk", "networkStatus=="+CodeDecoder.retryCount);
		String url;
		// Values -1, 1 and 2 each pick their own base; 3 and every other value share one.
		switch (CodeDecoder.retryCount) {
		case -1:
			url = "http://192.168.9.245:8084/";
			break;
		case 1:
			url = "https://dapi.scanservice.example:9292/scan-api/";
			break;
		case 2:
			url = "https://ttapi.scanservice.example:9292/scan-api/";
			break;
		case 3:
			url = "https://api.scanservice.example/";
			break;
		default:
			url = "https://api.scanservice.example/";
			break;
		}
		return url;
	}
	

	static {
		tokenUrl = getBaseUrl()+"app/token";
		decodeUrl = getBaseUrl()+"scansdk/decode";
		initUrl = getBaseUrl()+"scansdk/app_init";
	}
	
	public static void refreshUrls() {
		tokenUrl = getBaseUrl()+"app/token";
		decodeUrl = getBaseUrl()+"scansdk/decode";
		initUrl = getBaseUrl()+"scansdk/app_init";
	}
}
