/*
 * Holds one account entry of a GsonResult reply, either as its single data object or as an element
 * of datas: the account with its head image, user name and letter.
 */
package com.mirovio.xboss.chat.entity.gson;

import java.io.Serializable;

public class Data implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * All four fields are strings that stay null until set; nothing here checks or converts them.
     */
    private String account;
    private String headImg;
    private String userName;
    private String letter;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
