/*
 * Reply envelope holding an int state, a message text and the InfoPage that carries the payload.
 */
package com.mirovio.xboss.entity.info;

import java.io.Serializable;

public class InfoGsonResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private int state;
    private String message;
    /**
     * Null when no page is set, so callers must check it before reading the payload.
     */
    private InfoPage page;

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

    public InfoPage getPage() {
        return page;
    }

    public void setPage(InfoPage page) {
        this.page = page;
    }
}
