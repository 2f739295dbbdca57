/*
 * Holds a category's logo and integer sort value on top of what Item carries, with plain setters
 * and getters and no checks.
 */
package com.mirovio.xboss.entity.index;

import com.mirovio.xboss.entity.Item;

/**
 * 大分类
 *
 */
public class Categories extends Item {
	private String logo;

	private int sortValue;

	public Categories() {
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setSortValue(int sortValue) {
		this.sortValue = sortValue;
	}

	public String getLogo() {

		return logo;
	}

	public int getSortValue() {
		return sortValue;
	}

	

}
