/*
 * Holds a user's summary counters: cart count, order counts by state and pending messages. Only
 * messageCount is numeric and defaults to 0; the String counts stay null until set.
 */
package com.mirovio.xboss.entity.info;

import java.io.Serializable;

public class InfoItem implements Serializable {

	private static final long serialVersionUID = -7643185409145102706L;
	//购物车数量
	private String shopCarNum;
	
	//待付款
	private String payCount;
	//待收货
	private String sendCount;
	//已完成
	private String overCount;
	//退换货
	private String refundCount;
	//待接受消息数
       private int messageCount;
	public String getShopCarNum() {
		return shopCarNum;
	}

	public void setShopCarNum(String shopCarNum) {
		this.shopCarNum = shopCarNum;
	}

	public String getPayCount() {
		return payCount;
	}

	public void setPayCount(String payCount) {
		this.payCount = payCount;
	}

	public String getSendCount() {
		return sendCount;
	}

	public void setSendCount(String sendCount) {
		this.sendCount = sendCount;
	}

	public String getOverCount() {
		return overCount;
	}

	public void setOverCount(String overCount) {
		this.overCount = overCount;
	}

	public String getRefundCount() {
		return refundCount;
	}

	public void setRefundCount(String refundCount) {
		this.refundCount = refundCount;
	}

	public int getMessageCount() {
		return messageCount;
	}

	/**
	 * The String counts are returned unparsed, so any arithmetic on them needs a parse by the
	 * caller.
	 */
	public void setMessageCount(int messageCount) {
		this.messageCount = messageCount;
	}

}
