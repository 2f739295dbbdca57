/*
 * Leaf of the region tree under City, holding only a name string.
 */
package com.mirovio.xboss.entity.user;

import java.io.Serializable;

public class School implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
