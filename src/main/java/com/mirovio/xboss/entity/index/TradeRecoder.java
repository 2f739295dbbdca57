/*
 * Carries one trade record on top of Item: the buyer's picture, the product's id, name and images,
 * a quantity, commission values and two order dates. Every field is set and read through plain
 * accessors with no validation or conversion, so each value comes back exactly as it was stored.
 */
package com.mirovio.xboss.entity.index;

import com.mirovio.xboss.entity.Item;

/**
 * 交易记录
 */
public class TradeRecoder extends Item {

	/**
	 * 头像地址
	 */
	private String userPicUrl;
	/**
	 * 个人订单日期
	 */
	private String specificOrderDate;

	/**
	 * 产品个数:quantity
	 */
	private String quantity;
	/**
	 * 产品标识:productId
	 */
	private String productId;
	/**
	 * 产品佣金
	 */
	private double commission;

	/**
	 * 佣金金额：magicalNum
	 */
	private String magicalNum;
	/**
	 * 订单日期:orderDate
	 */
	private String orderDate;
	/**
	 * 商品名称
	 */
	private String productName;

	/**
	 * 图片地址
	 */
	private String productImages;

	/**
	 * The no-argument constructor sets nothing, so every String starts null and commission starts
	 * at 0.0.
	 */
	public TradeRecoder() {

	}

	public String getSpecificOrderDate() {
		return specificOrderDate;
	}

	public void setSpecificOrderDate(String specificOrderDate) {
		this.specificOrderDate = specificOrderDate;
	}

	public void setUserPicUrl(String userPicUrl) {
		this.userPicUrl = userPicUrl;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	/**
	 * commission is the only numeric field, while quantity and magicalNum stay Strings; nothing
	 * here converts between them or keeps them consistent.
	 */
	public void setCommission(double commission) {
		this.commission = commission;
	}

	public void setMagicalNum(String magicalNum) {
		this.magicalNum = magicalNum;
	}

	/**
	 * orderDate and specificOrderDate are separate unparsed Strings, and setting one never touches
	 * the other.
	 */
	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductImages(String productImages) {
		this.productImages = productImages;
	}

	public String getUserPicUrl() {
		return userPicUrl;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getProductId() {
		return productId;
	}

	public double getCommission() {
		return commission;
	}

	public String getMagicalNum() {
		return magicalNum;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductImages() {
		return productImages;
	}

}
