/*
 * Aggregates one screen payload: an AdvertData under adList, an ExhibitionData under datas, and
 * five MenuData sections. Every field is a nullable reference with a direct getter and setter. Any
 * section that is never set stays null, so callers must check each one before use.
 */
package com.mirovio.xboss.entity.home;

import java.io.Serializable;

public class HomeData implements Serializable {
    /**
     * This is the same number as in CategoryPage and IndexData; each class checks only its own
     * identifier, so the repeat links nothing.
     */
    private static final long serialVersionUID = 7879257485360741183L;

    private AdvertData adList;
    private ExhibitionData datas;

    /**
     * The five MenuData fields share one type and differ only by name, so calling the wrong getter
     * still compiles but returns a different section.
     */
    private MenuData indexBrand;
    private MenuData indexCategory;
    private MenuData indexBusi;
    private MenuData indexActivity;
    private MenuData indexRecommend;


    public MenuData getIndexBrand() {
        return indexBrand;
    }

    public void setIndexBrand(MenuData indexBrand) {
        this.indexBrand = indexBrand;
    }

    public MenuData getIndexCategory() {
        return indexCategory;
    }

    public void setIndexCategory(MenuData indexCategory) {
        this.indexCategory = indexCategory;
    }

    public MenuData getIndexBusi() {
        return indexBusi;
    }

    public void setIndexBusi(MenuData indexBusi) {
        this.indexBusi = indexBusi;
    }

    public MenuData getIndexActivity() {
        return indexActivity;
    }

    public void setIndexActivity(MenuData indexActivity) {
        this.indexActivity = indexActivity;
    }

    public MenuData getIndexRecommend() {
        return indexRecommend;
    }

    public void setIndexRecommend(MenuData indexRecommend) {
        this.indexRecommend = indexRecommend;
    }

    public AdvertData getAdList() {
        return adList;
    }

    public void setAdList(AdvertData adList) {
        this.adList = adList;
    }

    public ExhibitionData getDatas() {
        return datas;
    }

    public void setDatas(ExhibitionData datas) {
        this.datas = datas;
    }
}
