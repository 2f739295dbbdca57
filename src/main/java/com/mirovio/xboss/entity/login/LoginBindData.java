/*
 * Holds a reply with an int state, a message and a LoginPage payload; it has the same fields as
 * LoginGsonResult but is a separate type.
 */
package com.mirovio.xboss.entity.login;

import java.io.Serializable;

/**
 * Reply of the SMS registration info step; state 2 means a wrong register code.
 */
public class LoginBindData implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Reads 0 if never set, so only an explicit 2 marks the wrong code case.
     */
    private int state;
    private String message;
    private LoginPage page;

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

    public LoginPage getPage() {
        return page;
    }

    public void setPage(LoginPage page) {
        this.page = page;
    }
}
