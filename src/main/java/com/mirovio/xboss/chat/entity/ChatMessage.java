/*
 * Plain bean mapped onto the ChatMessage table. Each field with @Column is stored under the column
 * name it gives, which can differ from the field name. The getters and setters only read and write
 * fields. roomId and unReadMsgCount carry no column annotation and exist only in memory. Every
 * other value, the read flag included, is held as a string.
 */
package com.mirovio.xboss.chat.entity;

import com.mirovio.xboss.sqlite.annotation.Column;
import com.mirovio.xboss.sqlite.annotation.Ignored;
import com.mirovio.xboss.sqlite.annotation.Table;

import java.io.Serializable;

/**
 * One stored chat or notification message. loginId is the owner, relatedId the friend or room,
 * from "from"/"to" the direction; unReadMsgCount is filled only by the conversation query.
 */
@Table(name = "ChatMessage")
public class ChatMessage implements Serializable {
    /**
     * Fixed serialization version: serialized messages stay readable while the fields stay
     * compatible, and changing the number makes older serialized copies unreadable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * A constant key string; nothing in this class reads it.
     */
    public static final String KEY = "ChatMessage.key";
    /**
     * Held as an int that defaults to 0 until set, unlike the string fields.
     */
    @Column(name = "_id")
    @Ignored
    private int _id;
    @Column(name = "loginId")
    private String loginId;
    @Column(name = "relatedId")
    private String relatedId;
    @Column(name = "name")
    private String name;
    @Column(name = "msgContent")
    private String msgContent;
    @Column(name = "date")
    private String date;
    /**
     * Held in field from but stored in column from_to, so queries must use the column name.
     */
    @Column(name = "from_to")
    private String from;
    @Column(name = "image")
    private String image;
    @Column(name = "filePath")
    private String filePath;
    /**
     * New messages start as "0"; because the flag is a String, compare it with equals, not ==.
     */
    @Column(name = "isRead")
    private String isRead = "0";
    @Column(name = "messageType")
    private String messageType;
    @Column(name = "room_name")
    private String roomName;
    @Column(name = "friendMessageStatus")
    private String friendMessageStatus;
    @Column(name = "url")
    private String url;
    /**
     * Stored as text like the other values, so any arithmetic needs parsing first.
     */
    @Column(name = "price")
    private String price;
    @Column(name = "checkMessage")
    private String checkMessage;
    /**
     * Not mapped to a column.
     */
    private String roomId;
    @Column(name = "sendId")
    private String sendId;
    /**
     * Not mapped to a column, so it stays 0 unless set after the row is read.
     */
    private int unReadMsgCount;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getRelatedId() {
        return relatedId;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getFriendMessageStatus() {
        return friendMessageStatus;
    }

    public void setFriendMessageStatus(String friendMessageStatus) {
        this.friendMessageStatus = friendMessageStatus;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCheckMessage() {
        return checkMessage;
    }

    public void setCheckMessage(String checkMessage) {
        this.checkMessage = checkMessage;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    /**
     * Returns 0 for a message whose count was never set.
     */
    public int getUnReadMsgCount() {
        return unReadMsgCount;
    }

    public void setUnReadMsgCount(int unReadMsgCount) {
        this.unReadMsgCount = unReadMsgCount;
    }
}
