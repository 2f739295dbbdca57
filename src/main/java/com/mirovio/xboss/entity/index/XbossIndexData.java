/*
 * Groups the lists shown on the index screen: ads, latest products, featured products, match data,
 * recent trades and categories. Each list is a public field that also has a matching getter and
 * setter, so callers can reach it either way. No list is initialised, so each stays null until it
 * is set.
 */
package com.mirovio.xboss.entity.index;

import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.home.XbossProductItem;

import java.io.Serializable;
import java.util.List;

public class XbossIndexData implements Serializable {
	/**
	 * adList is typed as List<Item>, so readers get Item references whatever subtype was stored.
	 */
	public List<Item> adList;
	/**
	 * 最新上架
	 */
	public List<XbossProductItem> latestProducts;
	/**
	 * 炒货精选
	 */
	public List<XbossProductItem> popProducts;
	/**
	 * 赛事资料
	 */
	public List<TeamMatch> matchResult;
	/**
	 * 最新成功交易记录
	 */
	public List<TradeRecoder> tradeRecords;
	/**
	 * 商品类别
	 */
	public List<Categories> xbossCategories;

	public List<Categories> getXbossCategories() {
		return xbossCategories;
	}

	/**
	 * Every setter stores the caller's list reference as is, so later changes to that list show
	 * through the getter.
	 */
	public void setXbossCategories(List<Categories> xbossCategories) {
		this.xbossCategories = xbossCategories;
	}

	public List<TeamMatch> getMatchResult() {
		return matchResult;
	}

	public void setMatchResult(List<TeamMatch> matchResult) {
		this.matchResult = matchResult;
	}

	public List<XbossProductItem> getLatestProducts() {
		return latestProducts;
	}

	public void setLatestProducts(List<XbossProductItem> latestProducts) {
		this.latestProducts = latestProducts;
	}

	public List<Item> getAdList() {
		return adList;
	}

	public void setAdList(List<Item> adList) {
		this.adList = adList;
	}

	public List<XbossProductItem> getPopProducts() {
		return popProducts;
	}

	public void setPopProducts(List<XbossProductItem> popProducts) {
		this.popProducts = popProducts;
	}

	public List<TradeRecoder> getTradeRecords() {
		return tradeRecords;
	}

	public void setTradeRecords(List<TradeRecoder> tradeRecords) {
		this.tradeRecords = tradeRecords;
	}

}
