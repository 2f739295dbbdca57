/*
 * Describes one leaguer record as plain strings: id, name, image, mobile, tag, loginPwd and
 * magicalNum, each passed through its getter and setter unchanged.
 */
package com.mirovio.xboss.entity.leaguer;

import java.io.Serializable;

/**
 * Every field is a String, including id and mobile, so no numeric parsing or format check happens
 * here and null is accepted in any field.
 */
public class LeaguerItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private String image;
    private String loginPwd;
    private String magicalNum;
    private String mobile;
    private String tag;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public String getMagicalNum() {
        return magicalNum;
    }

    public void setMagicalNum(String magicalNum) {
        this.magicalNum = magicalNum;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
