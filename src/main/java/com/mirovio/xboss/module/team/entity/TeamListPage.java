/*
 * Serializable wrapper that holds a single TeamListData payload in datas, exposed through a plain
 * getter and setter.
 */
package com.mirovio.xboss.module.team.entity;

import java.io.Serializable;

public class TeamListPage implements Serializable {
    private static final long serialVersionUID = -6542342766073407043L;

    private TeamListData datas;

	public TeamListData getDatas() {
		return datas;
	}

	public void setDatas(TeamListData datas) {
		this.datas = datas;
	}
    
}
