/*
 * Serializable wrapper holding one CategoryData reference, named datas, which is read and replaced
 * only through its plain getter and setter.
 */
package com.mirovio.xboss.entity.category;

import java.io.Serializable;

public class CategoryPage implements Serializable {
    private static final long serialVersionUID = 7879257485360741183L;

    /**
     * Stays null until setDatas is called, and the getter returns the same reference.
     */
    private CategoryData datas;

    public CategoryData getDatas() {
        return datas;
    }

    public void setDatas(CategoryData datas) {
        this.datas = datas;
    }
}
