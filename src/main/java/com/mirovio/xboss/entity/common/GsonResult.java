/*
 * Carries an int state, a message, an optional url and one Page. An unset int reads 0, so a reply
 * without state still looks like success, and page may be null even then.
 */
package com.mirovio.xboss.entity.common;

import java.io.Serializable;

/**
 * Generic queryform reply; state 0 means success.
 */
public class GsonResult extends BaseOpr implements Serializable {
    private static final long serialVersionUID = 1L;
    private int state;
    private String message;
    private String url;
    private Page page;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
