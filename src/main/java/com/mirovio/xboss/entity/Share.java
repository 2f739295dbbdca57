/*
 * Plain holder of nine strings describing one share, with no logic and no defaults, so a screen
 * reading it sees null for anything not set. Being Serializable is what lets it travel as an
 * intent extra.
 */
package com.mirovio.xboss.entity;

import java.io.Serializable;

/**
 * What a share screen shares; passed as the intent extra "item.key".
 */
public class Share implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private String image;
    /**
     * message and messageToUrl are separate fields, and neither getter builds one from the other.
     */
    private String message;
    private String messageToUrl;
    /**
     * shareUrl and url are likewise independent, and nothing here picks one when the other is
     * null.
     */
    private String shareUrl;
    private String url;
    private String tag;
    private String temp;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageToUrl() {
        return messageToUrl;
    }

    public void setMessageToUrl(String messageToUrl) {
        this.messageToUrl = messageToUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }
}
