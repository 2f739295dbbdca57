/*
 * Serializable team-list entry extending Item with school, member count, members, grade, slogan,
 * ranking, trade and sale counts, member URL, status and tag. Every one is kept as a string behind
 * a plain getter and setter pair.
 */
package com.mirovio.xboss.boss.entity.teamlist;

import com.mirovio.xboss.entity.Item;

import java.io.Serializable;

public class TeamListItem extends Item implements Serializable {

	/**
	 * 推荐榜实体
	 */
	private static final long serialVersionUID = 898296532414481696L;
	/**
	 * Static constant shared by all instances, unlike the per-item fields below; its text is
	 * exactly the literal shown.
	 */
	public static final String key = "TeamListItem.key";
	/**
	 * 学校
	 */
	private String school = "";
	/**
	 * 总人数
	 */
	private String totalMember = "";
	/**
	 * 成员
	 */
	private String members = "";
	/**
	 * 级别
	 */
	private String grade = "";
	/**
	 * 标语
	 */
	private String slogan = "";
	/**
	 * 排名
	 */
	private String ranking = "0";
	/**
	 * 成交人数
	 */
	private String tradeCount = "";
	/**
	 * 成员地址
	 */
	private String memberUrl = "";
	/**
	 * 状态
	 */
	private String status = "";
	/**
	 * 标记
	 */
	private String tag = "1";

	/**
	 * tag defaults to "1" and ranking to "0"; every other string field defaults to empty, so none
	 * reads as null unless a setter passes null.
	 */
	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getRanking() {
		return ranking;
	}

	public void setRanking(String ranking) {
		this.ranking = ranking;
	}

	public String getTradeCount() {
		return tradeCount;
	}

	public void setTradeCount(String tradeCount) {
		this.tradeCount = tradeCount;
	}

	/**
	 * saleCount is declared further down, but that placement does not matter: all field
	 * initializers run during construction, before any getter can be called.
	 */
	public String getSaleCount() {
		return saleCount;
	}

	public void setSaleCount(String saleCount) {
		this.saleCount = saleCount;
	}

	/**
	 * Starts empty like the other counts, and is initialized together with them when an instance
	 * is built.
	 */
	private String saleCount = "";

	public String getMemberUrl() {
		return memberUrl;
	}

	public void setMemberUrl(String memberUrl) {
		this.memberUrl = memberUrl;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public String getTotalMember() {
		return totalMember;
	}

	public void setTotalMember(String totalMember) {
		this.totalMember = totalMember;
	}

	public String getMembers() {
		return members;
	}

	public void setMembers(String members) {
		this.members = members;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getSlogan() {
		return slogan;
	}

	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}

}
