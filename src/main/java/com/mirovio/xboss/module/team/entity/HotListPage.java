/*
 * Serializable wrapper that holds a single HotListData payload in datas, exposed through a plain
 * getter and setter.
 */
package com.mirovio.xboss.module.team.entity;

import java.io.Serializable;

public class HotListPage implements Serializable {

    private static final long serialVersionUID = 7251939131801675136L;

    private HotListData datas;

	public HotListData getDatas() {
		return datas;
	}

	public void setDatas(HotListData datas) {
		this.datas = datas;
	}

}
