/*
 * Serializable page wrapper holding one TeamListData through a getter and setter; serialization
 * also needs TeamListData itself to be serializable.
 */
package com.mirovio.xboss.boss.entity.teamlist;

import java.io.Serializable;

public class TeamListPage implements Serializable {

	/**
	 * 分页实体
	 */
	private static final long serialVersionUID = -6542342766073407043L;

	private TeamListData datas;

	public TeamListData getDatas() {
		return datas;
	}

	public void setDatas(TeamListData datas) {
		this.datas = datas;
	}

}
