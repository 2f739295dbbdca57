/*
 * Holds the order fields id, entId, image, url and state as strings plus a numeric amount, with
 * plain getters and setters and no validation.
 */
package com.mirovio.xboss.chat.entity.gson;

import java.io.Serializable;

/**
 * Order a page hands to the chat; read from the page JSON.
 */
public class OrderItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String entId;
    private String image;
    private String url;
    /**
     * state is free text; the class neither limits nor interprets its values.
     */
    private String state;
    /**
     * amount is a primitive double, so an unset amount reads 0.0 rather than null.
     */
    private double amount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
