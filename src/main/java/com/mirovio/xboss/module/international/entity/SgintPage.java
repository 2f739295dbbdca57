/*
 * Serializable holder for one page's two parts, an advert list as AdvertData and a category list
 * as Data, each reached through a plain getter and setter with no other logic.
 */
package com.mirovio.xboss.module.international.entity;

import com.mirovio.xboss.entity.common.Data;
import com.mirovio.xboss.entity.home.AdvertData;

import java.io.Serializable;

public class SgintPage implements Serializable {

	private static final long serialVersionUID = 3441701103486794529L;

	/** 海淘广告列表 */
	private AdvertData adList;
	/** 海淘分类列表 */
	private Data categorys;

	public AdvertData getAdList() {
		return adList;
	}

	public void setAdList(AdvertData adList) {
		this.adList = adList;
	}

	public Data getCategorys() {
		return categorys;
	}

	public void setCategorys(Data categorys) {
		this.categorys = categorys;
	}

}
