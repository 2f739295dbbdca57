/*
 * Holds three plain strings for a shop shown with a product: its address, an image and a tag.
 * Nothing is checked, and each field stays null until its setter is called.
 */
package com.mirovio.xboss.entity;

import java.io.Serializable;

/**
 * The shop that sells a product.
 */
public class EntView implements Serializable {
    private static final long serialVersionUID = 1L;
    private String entAddr;
    private String image;
    private String tag;

    public String getEntAddr() {
        return entAddr;
    }

    public void setEntAddr(String entAddr) {
        this.entAddr = entAddr;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
