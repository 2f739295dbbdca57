/*
 * Holds an operation type and an operation message as two strings. Both are public fields, and
 * their getters and setters read and write them directly. The class declares no serialVersionUID,
 * so the Java runtime computes one from the class shape.
 */
package com.mirovio.xboss.entity.common;

import java.io.Serializable;

/**
 * Basic common OprMSG entity
 *
 */
public class BaseOpr implements Serializable {
    /**
     * oprType and oprMsg
     */
    public String oprType;
    /**
     * Public like oprType, so callers can read or assign it without the setter, and neither path
     * checks the value.
     */
    public String oprMsg;

    public String getOprType() {
        return oprType;
    }

    public void setOprType(String oprType) {
        this.oprType = oprType;
    }

    public String getOprMsg() {
        return oprMsg;
    }

    public void setOprMsg(String oprMsg) {
        this.oprMsg = oprMsg;
    }
}
