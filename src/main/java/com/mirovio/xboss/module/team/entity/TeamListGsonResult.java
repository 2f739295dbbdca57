/*
 * Serializable reply for the team list and team actions, holding a state, a message and the
 * TeamListPage. Unlike the feat and hot list replies, it does not extend BaseOpr and keeps state
 * as a String, so state must be compared with equals.
 */
package com.mirovio.xboss.module.team.entity;

import java.io.Serializable;

/**
 * Team list or team action reply; state "2" means success.
 */
public class TeamListGsonResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private String state;
    private String message;
    private TeamListPage page;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public TeamListPage getPage() {
        return page;
    }

    public void setPage(TeamListPage page) {
        this.page = page;
    }
}
