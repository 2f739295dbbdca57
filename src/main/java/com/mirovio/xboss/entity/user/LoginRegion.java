/*
 * Reply envelope with an int state, a message and a RegionPage payload, all stored as set.
 */
package com.mirovio.xboss.entity.user;

import java.io.Serializable;

public class LoginRegion implements Serializable {
    private static final long serialVersionUID = 1L;
    private int state;
    private String message;
    /**
     * Null when absent, so the region data must be null-checked before use.
     */
    private RegionPage page;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public RegionPage getPage() {
        return page;
    }

    public void setPage(RegionPage page) {
        this.page = page;
    }
}
