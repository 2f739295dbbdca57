/*
 * Holds the fields of one received chat message body as strings: the text, the sender's name and
 * image, the room name and time, plus order, product and shop identifiers.
 */
package com.mirovio.xboss.chat.entity.gson;

import java.io.Serializable;

/**
 * Body of a received chat message, sent as JSON.
 */
public class ReceiveMessage implements Serializable {
    private static final long serialVersionUID = 1L;
    private String msg;
    private String name;
    private String image;
    private String roomName;
    /**
     * time is kept as the text it was given; no parsing or time zone handling happens here.
     */
    private String time;
    /**
     * orderCode, productId and shopId are independent strings, each null until set, so readers
     * must check them one by one.
     */
    private String orderCode;
    private String productId;
    private String shopId;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
