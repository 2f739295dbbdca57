/*
 * Shaped like HomeGsonResult, with IndexData under result. It also doesn't extend BaseOpr, and an
 * unset state reads 0 while result stays null.
 */
package com.mirovio.xboss.entity.home;

import java.io.Serializable;

public class IndexGsonResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private int state;
    private String message;
    private IndexData result;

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

    public IndexData getResult() {
        return result;
    }

    public void setResult(IndexData result) {
        this.result = result;
    }
}
