package com.mirovio.xboss.entity.index;

import java.io.Serializable;

public class TeamMatch implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String image;
    private String ranking;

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

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }
}
