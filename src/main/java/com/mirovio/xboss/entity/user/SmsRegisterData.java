/*
 * Holds a reply where state and status are both Strings and msg and message both exist, so readers
 * may need to check either of each pair; the nested BusData carries the single code field.
 */
package com.mirovio.xboss.entity.user;

import java.io.Serializable;

/**
 * SMS code reply; busData.code is the code that was sent.
 */
public class SmsRegisterData implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * A String here, unlike the int state of the other replies, so compare it as text.
     */
    private String state;
    private String status;
    private String msg;
    private String message;
    /**
     * Null until set, so getBusData().getCode() needs a null check on the outer object first.
     */
    private BusData busData;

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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public BusData getBusData() {
        return busData;
    }

    public void setBusData(BusData busData) {
        this.busData = busData;
    }
}
