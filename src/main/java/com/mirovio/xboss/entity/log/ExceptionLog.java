/*
 * Keeps three strings exactly as set; no format is imposed on dt or lv, so callers decide how time
 * and level are written.
 */
package com.mirovio.xboss.entity.log;

import java.io.Serializable;

/**
 * One log line as the log host takes it: time, level, text.
 */
public class ExceptionLog implements Serializable {
    private static final long serialVersionUID = 1L;
    private String dt;
    private String lv;
    /**
     * Holds the text in full; nothing here shortens or escapes it.
     */
    private String msg;

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public String getLv() {
        return lv;
    }

    public void setLv(String lv) {
        this.lv = lv;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
