/*
 * Serializable hot-list entry that adds trade count, sale count, school and ranking text to the
 * fields inherited from Item.
 */
package com.mirovio.xboss.boss.entity.hotlist;

import com.mirovio.xboss.entity.Item;

import java.io.Serializable;

public class HotListItem extends Item implements Serializable {

	/**
	 * 热卖单品
	 */
	private static final long serialVersionUID = 6150873542040300373L;
	/**
	 * PRIMARY and FINAL are public and static but not final, so any code can reassign these values
	 * shared by every instance.
	 */
	public static String PRIMARY = "1";
	public static String FINAL = "2";
	/**
	 * All four fields start as empty strings, so getters return empty text rather than null unless
	 * a setter stores null.
	 */
	private String tradeCount = "";
	private String saleCount = "";
	private String school = "";
	private String ranking = "";

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}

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

	public String getRanking() {
		return ranking;
	}

	public void setRanking(String ranking) {
		this.ranking = ranking;
	}

}
