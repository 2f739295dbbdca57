/*
 * Has both status and state, and both message and msg, each a separate string, so a caller has to
 * read the one that was filled while the others stay null. busData is a nested holder with a
 * single code string and stays null until set.
 */
package com.mirovio.xboss.entity.common;

import java.io.Serializable;

/**
 * Reply of bindPhone; status "success" when the phone was bound.
 */
public class CommonJson implements Serializable {
    private static final long serialVersionUID = 1L;
    private String status;
    private String state;
    private String message;
    private String msg;
    private BusData busData;

    /**
     * Static, so it can be created and serialised without an enclosing CommonJson. That is why it
     * carries its own serialVersionUID.
     */
    public static class BusData implements Serializable {
        private static final long serialVersionUID = 1L;
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public BusData getBusData() {
        return busData;
    }

    public void setBusData(BusData busData) {
        this.busData = busData;
    }
}
