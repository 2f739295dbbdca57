/*
 * Item subclass holding tradeCount and saleCount as strings exactly as set, so callers parse them
 * before doing any arithmetic.
 */
package com.mirovio.xboss.entity.team;

import com.mirovio.xboss.entity.Item;

public class MyScore extends Item {

	private static final long serialVersionUID = 762226252579263082L;

	public String getTradeCount() {
		return tradeCount;
	}

	public void setTradeCount(String tradeCount) {
		this.tradeCount = tradeCount;
	}

	public String getSaleCount() {
		return saleCount;
	}

	public void setSaleCount(String saleCount) {
		this.saleCount = saleCount;
	}

	private String tradeCount;
	private String saleCount;

}
