/*
 * Names one city and lists its School entries; Province holds City lists, giving a province to
 * city to school tree.
 */
package com.mirovio.xboss.entity.user;

import java.io.Serializable;
import java.util.List;

public class City implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    /**
     * Null until set; the list passed in is kept, not copied.
     */
    private List<School> schoolList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<School> getSchoolList() {
        return schoolList;
    }

    public void setSchoolList(List<School> schoolList) {
        this.schoolList = schoolList;
    }
}
