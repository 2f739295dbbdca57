/*
 * Holds one shop response on top of whatever BaseOpr adds: a state string, an optional message,
 * the shop's BossShop profile and its XbossProductItem list. Every field is set and read back
 * unchanged; nothing here checks state or copies the list.
 */
package com.mirovio.xboss.entity.store;

import com.mirovio.xboss.entity.common.BaseOpr;
import com.mirovio.xboss.entity.home.XbossProductItem;

import java.util.List;

public class BossShopData extends BaseOpr{

	private String state;

	private BossShop bossShop;

	private String message;

	private List<XbossProductItem> productList;

	public void setState(String state) {
		this.state = state;
	}

	public void setBossShop(BossShop bossShop) {
		this.bossShop = bossShop;
	}

	public void setProductList(List<XbossProductItem> productList) {
		this.productList = productList;
	}

	public String getState() {
		return state;
	}

	public BossShop getBossShop() {
		return bossShop;
	}

	public List<XbossProductItem> getProductList() {
		return productList;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
