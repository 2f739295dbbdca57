/*
 * Carries an int state and a message text; the getters return exactly what the setters stored.
 */
package com.mirovio.xboss.entity.message;

import java.io.Serializable;

/**
 * state 4 asks the user to confirm the message.
 */
public class BusData implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Reads 0 until set, which differs from the confirm case of 4.
     */
    private int state;
    private String msg;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
