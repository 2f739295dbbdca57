/*
 * Holds the access_token and openid of that reply, under the JSON key names exactly as they are,
 * so a mapper matching by field name fills them directly; the class has no fields for the rest of
 * the reply.
 */
package com.mirovio.xboss.wxapi;

import java.io.Serializable;

/**
 * Reply of WeChat sns/oauth2/access_token.
 */
public class WxLoginInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
