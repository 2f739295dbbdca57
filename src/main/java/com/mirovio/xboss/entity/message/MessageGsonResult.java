/*
 * Adds a BusData payload to whatever BaseOpr provides; this class itself holds only that one
 * reference.
 */
package com.mirovio.xboss.entity.message;

import com.mirovio.xboss.entity.common.BaseOpr;

import java.io.Serializable;

public class MessageGsonResult extends BaseOpr implements Serializable {
    private static final long serialVersionUID = 1L;
    private BusData busData;

    public BusData getBusData() {
        return busData;
    }

    public void setBusData(BusData busData) {
        this.busData = busData;
    }
}
