/*
 * Bean of ten strings for the logged-in user, with no logic. tag stays null until it is set, so a
 * null tag is not the same as "0". password and loginPwd are separate fields, and neither getter
 * falls back to the other.
 */
package com.mirovio.xboss.entity;

import java.io.Serializable;

/**
 * Logged-in user as the login and third-party login replies carry it; key is the session secret and
 * tag "0" means the school info is not complete yet.
 */
public class UserInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private String password;
    private String loginPwd;
    /**
     * key is serialised along with the rest of the object, because the class is Serializable and
     * the field is not transient.
     */
    private String key;
    private String magicalNum;
    private String tag;
    /**
     * account and mobile are separate strings, and nothing here keeps them in step.
     */
    private String account;
    private String image;
    private String mobile;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMagicalNum() {
        return magicalNum;
    }

    public void setMagicalNum(String magicalNum) {
        this.magicalNum = magicalNum;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
