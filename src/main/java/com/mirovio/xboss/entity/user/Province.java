/*
 * Top level of the region tree: a province name and its City list, each City holding School
 * entries.
 */
package com.mirovio.xboss.entity.user;

import java.io.Serializable;
import java.util.List;

public class Province implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    /**
     * Kept by reference and null until set.
     */
    private List<City> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<City> getCityList() {
        return cityList;
    }

    public void setCityList(List<City> cityList) {
        this.cityList = cityList;
    }
}
