/*
 * Item plus one extra string, slogan. All inherited fields, including the @Column ones, come from
 * Item unchanged.
 */
package com.mirovio.xboss.entity.home;

import com.mirovio.xboss.entity.Item;

import java.io.Serializable;

public class ExhibitionItem extends Item implements Serializable {
    private static final long serialVersionUID = 1L;
    private String slogan;

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }
}
