/*
 * Adds three commission amounts and an account state to Item. The amounts are kept as Strings with
 * no parsing, and nothing here checks that the total matches the estimated or withdrawn figures.
 */
package com.mirovio.xboss.entity.person;

import com.mirovio.xboss.entity.Item;

public class Proceeds extends Item {

	private static final long serialVersionUID = 8276973764652133593L;
	
	private String estimateCommission;

	private String withdrawCommission;

	private String totalCommission;
	/**
	 * xboss无认证
	 * B 被禁用
	 * A 被启用
	 */
	private String state;
	
	
    public String getEstimateCommission() {
		return estimateCommission;
	}

	public void setEstimateCommission(String estimateCommission) {
		this.estimateCommission = estimateCommission;
	}

	public String getWithdrawCommission() {
		return withdrawCommission;
	}

	public void setWithdrawCommission(String withdrawCommission) {
		this.withdrawCommission = withdrawCommission;
	}

	public String getTotalCommission() {
		return totalCommission;
	}

	public void setTotalCommission(String totalCommission) {
		this.totalCommission = totalCommission;
	}

	public String getState() {
		return state;
	}

	/**
	 * setState accepts any String; the values listed on the field are not enforced.
	 */
	public void setState(String state) {
		this.state = state;
	}


	

}
