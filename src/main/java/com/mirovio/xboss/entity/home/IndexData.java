/*
 * Holds four independent sections, namely adverts, goods under datas, products and categorys. Each
 * is a nullable reference with plain accessors.
 */
package com.mirovio.xboss.entity.home;

import java.io.Serializable;

public class IndexData implements Serializable {
    private static final long serialVersionUID = 7879257485360741183L;

    private AdvertData adList;
    /**
     * Although it is named datas, this field holds goods, while product entries are kept
     * separately under products.
     */
    private XbossGoodsData datas;
    private XbossProductData products;
    /**
     * Resolves to the CategoryData in this same package, since no import names another class of
     * that name.
     */
    private CategoryData categorys;

    public AdvertData getAdList() {
        return adList;
    }

    public XbossGoodsData getDatas() {
        return datas;
    }

    public void setDatas(XbossGoodsData datas) {
        this.datas = datas;
    }

    public void setAdList(AdvertData adList) {
        this.adList = adList;
    }

    public CategoryData getCategorys() {
        return categorys;
    }

    public void setCategorys(CategoryData categorys) {
        this.categorys = categorys;
    }

    public XbossProductData getProducts() {
        return products;
    }

    public void setProducts(XbossProductData products) {
        this.products = products;
    }
}
