/*
 * Holds a roster group's name together with the User entries listed under it, and is serializable
 * so the group can be passed whole.
 */
package com.mirovio.xboss.chat.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A roster group and the contacts in it.
 */
public class IMRosterGroup implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private List<User> users;

    /**
     * A null list becomes an empty ArrayList, so getUsers is non-null after construction until
     * setUsers is given null.
     */
    public IMRosterGroup(String name, List<User> users) {
        this.name = name;
        this.users = users != null ? users : new ArrayList<User>();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }
}
