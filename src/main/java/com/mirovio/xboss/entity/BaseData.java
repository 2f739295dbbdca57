/*
 * Both fields are strings, so state arrives as text here, unlike the int state of GsonResult. Each
 * field stays null until its setter is called.
 */
package com.mirovio.xboss.entity;

import com.mirovio.xboss.entity.common.BaseOpr;

import java.io.Serializable;

/**
 * Plain reply of the actions (logout, collect, support, join, remove): state and message only.
 */
public class BaseData extends BaseOpr implements Serializable {
    private static final long serialVersionUID = 1L;
    private String state;
    private String message;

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
}
