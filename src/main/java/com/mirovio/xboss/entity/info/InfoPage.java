/*
 * Wraps a single InfoData under datas; the field stays null until setDatas is called.
 */
package com.mirovio.xboss.entity.info;

import java.io.Serializable;

public class InfoPage implements Serializable {

	private static final long serialVersionUID = -6948015647999838557L;
	private InfoData datas;

	public InfoData getDatas() {
		return datas;
	}

	public void setDatas(InfoData datas) {
		this.datas = datas;
	}


  
}
