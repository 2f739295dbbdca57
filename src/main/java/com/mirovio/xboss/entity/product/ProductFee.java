/*
 * Describes one promotion line with five string fields: type, name, desc, detail and fee.
 */
package com.mirovio.xboss.entity.product;

import java.io.Serializable;

/**
 * Promotion of a product; type 1 full reduction, 2 free shipping, 3 discount, 4 member price.
 */
public class ProductFee implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Held as a String, so type codes must be compared as text, for example "2".equals(getType()),
     * not against ints.
     */
    private String type;
    private String name;
    private String desc;
    private String detail;
    /**
     * Also a string; any amount must be parsed by the caller, and a null or non-numeric value
     * passes through untouched.
     */
    private String fee;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
}
