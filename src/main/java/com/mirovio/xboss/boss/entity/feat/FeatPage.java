/*
 * Serializable page wrapper holding one FeatData through a getter and setter; serialization also
 * needs FeatData itself to be serializable.
 */
package com.mirovio.xboss.boss.entity.feat;

import java.io.Serializable;

public class FeatPage implements Serializable {

	/**
	 * 分页实体
	 */
	private static final long serialVersionUID = 962696071630207245L;

	private FeatData datas;

	public FeatData getDatas() {
		return datas;
	}

	public void setDatas(FeatData datas) {
		this.datas = datas;
	}

}
