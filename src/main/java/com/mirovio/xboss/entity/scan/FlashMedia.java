/*
 * Holds one media entry with an id, an image url, a vedioUrl and an isMultShop value, all strings
 * stored unchanged.
 */
package com.mirovio.xboss.entity.scan;

import java.io.Serializable;

public class FlashMedia implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String imageUrl;
    private String vedioUrl;
    /**
     * A String rather than a boolean, so callers compare its text; it is null when not set.
     */
    private String isMultShop;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVedioUrl() {
        return vedioUrl;
    }

    public void setVedioUrl(String vedioUrl) {
        this.vedioUrl = vedioUrl;
    }

    public String getIsMultShop() {
        return isMultShop;
    }

    public void setIsMultShop(String isMultShop) {
        this.isMultShop = isMultShop;
    }
}
