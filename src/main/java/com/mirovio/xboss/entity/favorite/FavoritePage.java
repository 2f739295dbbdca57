/*
 * Serializable wrapper around one FavoriteData value named datas, which its getter returns and its
 * setter replaces.
 */
package com.mirovio.xboss.entity.favorite;

import java.io.Serializable;

public class FavoritePage implements Serializable {

    private static final long serialVersionUID = -6948015647999838557L;

    /**
     * Null until setDatas is called.
     */
    private FavoriteData datas;

    public FavoriteData getDatas() {
        return datas;
    }

    public void setDatas(FavoriteData datas) {
        this.datas = datas;
    }
}
