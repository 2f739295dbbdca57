/*
 * Keeps the dates and media of a theme header as strings, so no date parsing or range check
 * happens here. startDate and endDate come back exactly as they were set.
 */
package com.mirovio.xboss.entity;

import java.io.Serializable;

/**
 * Theme header of product and shop lists; startTag 0 means not started yet, 2 means running.
 */
public class Theme implements Serializable {
    private static final long serialVersionUID = 1L;
    private String image;
    private String vedioUrl;
    private String startDate;
    private String endDate;
    /**
     * An int that defaults to 0, so a Theme whose startTag was never set reads as not started. No
     * other values are given a meaning here.
     */
    private int startTag;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVedioUrl() {
        return vedioUrl;
    }

    public void setVedioUrl(String vedioUrl) {
        this.vedioUrl = vedioUrl;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getStartTag() {
        return startTag;
    }

    public void setStartTag(int startTag) {
        this.startTag = startTag;
    }
}
