/*
 * Wraps one LeaguerData under datas, read and written only through its getter and setter.
 */
package com.mirovio.xboss.entity.leaguer;

import java.io.Serializable;

public class LeaguerPage implements Serializable {

	private static final long serialVersionUID = -6948015647999838557L;
	private LeaguerData datas;

	public LeaguerData getDatas() {
		return datas;
	}

	public void setDatas(LeaguerData datas) {
		this.datas = datas;
	}


  
}
