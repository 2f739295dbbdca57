/*
 * Data holder for the global-buy reply: an int state, a message and an SgintPage payload, with
 * plain getters and setters and no validation. It is Serializable, so it can be passed between
 * components.
 */
package com.mirovio.xboss.module.international.entity;

import com.mirovio.xboss.entity.common.BaseOpr;

import java.io.Serializable;

/**
 * Global-buy home and category reply.
 */
public class SgintGsonResult extends BaseOpr implements Serializable {
    /**
     * Fixed, so serialized copies stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;
    private int state;
    private String message;
    private SgintPage page;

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

    public SgintPage getPage() {
        return page;
    }

    public void setPage(SgintPage page) {
        this.page = page;
    }
}
