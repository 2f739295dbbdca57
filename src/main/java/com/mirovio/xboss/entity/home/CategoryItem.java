/*
 * Row of four string properties (magicalNum, orderDate, productName and quantity) with matching
 * getters and setters and no derived values.
 */
package com.mirovio.xboss.entity.home;

import java.io.Serializable;

public class CategoryItem implements Serializable {


    private String magicalNum;
    /**
     * Both orderDate and quantity are stored as text, so no date or number format is enforced
     * here; parsing is left to the caller.
     */
    private String orderDate;
    private String productName;
    private String quantity;

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setMagicalNum(String magicalNum) {
        this.magicalNum = magicalNum;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getProductName() {
        return productName;
    }

    public String getMagicalNum() {
        return magicalNum;
    }

    public String getOrderDate() {
        return orderDate;
    }
}
