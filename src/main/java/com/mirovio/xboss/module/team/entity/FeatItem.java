/*
 * Serializable sale entry for the feats list that extends Item with price, quantity, commission,
 * order date, state, and trade and sale counts. Every value is kept as a string as received, so
 * callers must parse numbers themselves and handle null.
 */
package com.mirovio.xboss.module.team.entity;

import com.mirovio.xboss.entity.Item;

import java.io.Serializable;

/**
 * One sale in the feats list; state "2" marks a refunded order.
 */
public class FeatItem extends Item implements Serializable {
    private static final long serialVersionUID = 1L;
    private String price;
    private String quantity;
    /**
     * The field is spelled commision, and its getter and setter use the same spelling.
     */
    private String commision;
    private String orderDate;
    /**
     * The state is a string, so it must be compared with equals and not with ==.
     */
    private String state;
    private String tradeCount;
    private String saleCount;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getCommision() {
        return commision;
    }

    public void setCommision(String commision) {
        this.commision = commision;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTradeCount() {
        return tradeCount;
    }

    public void setTradeCount(String tradeCount) {
        this.tradeCount = tradeCount;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }
}
