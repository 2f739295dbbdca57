package com.mirovio.xboss.sgint.entity;

import com.mirovio.xboss.entity.common.Data;
import com.mirovio.xboss.entity.home.AdvertData;

import java.io.Serializable;

/**
 * 首页返回总数据封装对象.<br/>
 */
public class SgintPage implements Serializable {
    /**
     * Fixed so that serialized instances stay compatible as long as the fields do not change.
     */
    private static final long serialVersionUID = 3441701103486794529L;
    private AdvertData adList;
    /**
     * The field name is kept as it stands because Gson maps it directly to the JSON key of the
     * same name.
     */
    private Data categorys;

    /**
     * @return the adList
     */
    public AdvertData getAdList() {
        return adList;
    }

    /**
     * @param adList the adList to set
     */
    public void setAdList(AdvertData adList) {
        this.adList = adList;
    }

    /**
     * @return the categorys
     */
    public Data getCategorys() {
        return categorys;
    }

    /**
     * @param categorys the categorys to set
     */
    public void setCategorys(Data categorys) {
        this.categorys = categorys;
    }
}
