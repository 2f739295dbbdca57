/*
 * Holds the three strings of a chat login: jid, pwd and realName. Because the class is
 * Serializable and no field is transient, pwd is included whenever the object is serialised.
 */
package com.mirovio.xboss.entity;

import com.mirovio.xboss.entity.common.BaseOpr;

import java.io.Serializable;

/**
 * Chat account the chat host hands out for a user.
 */
public class ChatUserInfo extends BaseOpr implements Serializable {
    private static final long serialVersionUID = 1L;
    private String jid;
    private String pwd;
    private String realName;

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
