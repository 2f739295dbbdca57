/*
 * Carries a single UnionPay transaction number string, and is Serializable so it can be put into
 * an Intent or Bundle.
 */
package com.mirovio.xboss.wxapi;

import java.io.Serializable;

/**
 * UnionPay order a page hands over; tn is the transaction number.
 */
public class UpayOrder implements Serializable {
    private static final long serialVersionUID = 1L;
    private String tn;

    public String getTn() {
        return tn;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }
}
