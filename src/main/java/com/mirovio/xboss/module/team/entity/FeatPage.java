/*
 * Serializable wrapper that holds a single FeatData payload in datas, exposed through a plain
 * getter and setter.
 */
package com.mirovio.xboss.module.team.entity;

import java.io.Serializable;

public class FeatPage implements Serializable {

    private static final long serialVersionUID = 962696071630207245L;

    private FeatData datas;

	public FeatData getDatas() {
		return datas;
	}

	public void setDatas(FeatData datas) {
		this.datas = datas;
	}
    
}
