/*
 * Serializable page wrapper holding one HotListData through a getter and setter; serialization
 * also needs HotListData itself to be serializable.
 */
package com.mirovio.xboss.boss.entity.hotlist;

import java.io.Serializable;

public class HotListPage implements Serializable {

	/**
	 * 分页实体
	 */
	private static final long serialVersionUID = 7251939131801675136L;

	private HotListData datas;

	public HotListData getDatas() {
		return datas;
	}

	public void setDatas(HotListData datas) {
		this.datas = datas;
	}

}
