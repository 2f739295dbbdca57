/*
 * Base host strings: three are read from AppConfig once, when the class is first loaded, and the
 * WeChat API host is a fixed HTTPS address.
 */
package com.mirovio.xboss.http;

import com.mirovio.xboss.constants.AppConfig;

public class Api {

  public final static String HTTP_NET_HOST = AppConfig.getApiBaseUrl();

  public static final String WECHAt_NET_HOST = "https://api.weixin.qq.com";

  public final static String CHAT_NET_HOST = AppConfig.getMediaBaseUrl();

  public final static String LOG_NET_HOST = AppConfig.getWebBaseUrl();

}
