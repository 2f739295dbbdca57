/*
 * Holds the name, image and rank of one team for display; values are stored and returned
 * unchanged.
 */
package com.mirovio.xboss.entity.index;

import java.io.Serializable;

/**
 * A team on the home page match board; ranking 1 to 10 shows a medal.
 */
public class TeamMatch implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String image;
    /**
     * Plain int, so an unset ranking reads 0, which lies outside the 1 to 10 medal range.
     */
    private int ranking;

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

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }
}
