/*
 * Holds one roster contact as plain mutable fields: its JID, names, presence and status text, an
 * availability flag, a size value and the Smack roster item type.
 */
package com.mirovio.xboss.chat.entity;

import org.jivesoftware.smack.packet.RosterPacket;

import java.io.Serializable;

/**
 * A roster contact with its presence.
 */
public class User implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized objects readable across builds as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String JID;
    private String name;
    private String nickName;
    private String presence;
    private String status;
    /**
     * Starts as false and changes only through setAvailable; nothing here ties it to the presence
     * or status strings.
     */
    private boolean available;
    private int size;
    /**
     * The Smack RosterPacket.ItemType of the entry; it is null until set, so callers must check it
     * before switching on it.
     */
    private RosterPacket.ItemType type;

    public String getJID() {
        return JID;
    }

    public void setJID(String JID) {
        this.JID = JID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPresence() {
        return presence;
    }

    public void setPresence(String presence) {
        this.presence = presence;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public RosterPacket.ItemType getType() {
        return type;
    }

    public void setType(RosterPacket.ItemType type) {
        this.type = type;
    }
}
