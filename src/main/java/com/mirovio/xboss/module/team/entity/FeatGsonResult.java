/*
 * Serializable reply for the feats request. It extends BaseOpr with an integer state, a message
 * and the FeatPage that carries the data. Fields keep their defaults of 0 or null until set.
 */
package com.mirovio.xboss.module.team.entity;

import com.mirovio.xboss.entity.common.BaseOpr;

import java.io.Serializable;

public class FeatGsonResult extends BaseOpr implements Serializable {
    private static final long serialVersionUID = 1L;
    private int state;
    private String message;
    private FeatPage page;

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

    public FeatPage getPage() {
        return page;
    }

    public void setPage(FeatPage page) {
        this.page = page;
    }
}
