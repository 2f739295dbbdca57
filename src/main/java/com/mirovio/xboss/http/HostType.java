/*
 * Four host choices; each constant only names a target and carries no address.
 */
package com.mirovio.xboss.http;

public enum HostType{
  HTTP_HOST,CHAT_HOST,TECENT_WECHAT_HOST,LOG_HOST
}
