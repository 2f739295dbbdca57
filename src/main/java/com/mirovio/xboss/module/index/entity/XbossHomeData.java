/*
 * Plain data holder for the home index reply: a status string, a message and an XbossIndexData
 * payload, each with a getter and setter and no checks. Because it is Serializable, it can travel
 * in an Intent or Bundle.
 */
package com.mirovio.xboss.module.index.entity;

import com.mirovio.xboss.entity.common.BaseOpr;
import com.mirovio.xboss.entity.index.XbossIndexData;

import java.io.Serializable;

/**
 * Reply of xboss/home/getIndex; status "success" when data is set.
 */
public class XbossHomeData extends BaseOpr implements Serializable {
    /**
     * A fixed id keeps serialized copies readable as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Kept as a string, where SgintGsonResult and Decoder use an int state.
     */
    private String status;
    private String message;
    private XbossIndexData data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public XbossIndexData getData() {
        return data;
    }

    public void setData(XbossIndexData data) {
        this.data = data;
    }
}
