/*
 * Envelope pairing an int state code and a message with a LeaguerPage payload, using plain
 * accessors.
 */
package com.mirovio.xboss.entity.leaguer;

import java.io.Serializable;

public class LeaguerGsonResult implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Primitive int, so a missing state reads 0 and cannot be told apart from an explicit 0.
     */
    private int state;
    private String message;
    private LeaguerPage page;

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

    public LeaguerPage getPage() {
        return page;
    }

    public void setPage(LeaguerPage page) {
        this.page = page;
    }
}
