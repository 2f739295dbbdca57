/*
 * Extends BaseOpr with the account payload of a chat host reply: datas carries a list of Data
 * entries and data a single one, and whichever is not set stays null.
 */
package com.mirovio.xboss.chat.entity.gson;

import com.mirovio.xboss.entity.common.BaseOpr;

import java.io.Serializable;
import java.util.List;

/**
 * Chat host reply: a list of accounts in datas, or one in data.
 */
public class GsonResult extends BaseOpr implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * totalSize is a primitive int, so it reads 0, not null, when never set.
     */
    private int totalSize;
    private List<Data> datas;
    private Data data;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<Data> getDatas() {
        return datas;
    }

    public void setDatas(List<Data> datas) {
        this.datas = datas;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
