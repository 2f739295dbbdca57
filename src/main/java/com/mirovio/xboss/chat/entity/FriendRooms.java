/*
 * Serializable pair of a jid and a display name with plain getters and setters; both stay null
 * until set.
 */
package com.mirovio.xboss.chat.entity;

import java.io.Serializable;

public class FriendRooms implements Serializable {
    private static final long serialVersionUID = 1L;
    private String jid;
    private String name;

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
