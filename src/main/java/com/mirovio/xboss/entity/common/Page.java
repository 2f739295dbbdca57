/*
 * Paging wrapper around a single Data payload named datas, which is set and read through plain
 * accessors.
 */
package com.mirovio.xboss.entity.common;

import java.io.Serializable;

/**
 * 分页组件
 *
 */
public class Page implements Serializable {
    private static final long serialVersionUID = 6227501505202080312L;
    /**
     * Remains null until setDatas runs, and getDatas returns that same reference.
     */
    private Data datas;

    public void setDatas(Data datas) {
        this.datas = datas;
    }

    public Data getDatas(){
        return datas;
    }
}
