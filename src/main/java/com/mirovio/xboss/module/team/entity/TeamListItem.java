/*
 * Holds one team entry of a list, adding school, member count and members, grade, slogan, ranking,
 * trade and sale counts, a member link, status and a tag to what Item carries. Every value is kept
 * as text, and the class implements Serializable so an entry can travel as one object.
 */
package com.mirovio.xboss.module.team.entity;

import com.mirovio.xboss.entity.Item;

import java.io.Serializable;

public class TeamListItem extends Item implements Serializable {
    public static final String key = "TeamListItem.key";
    private static final long serialVersionUID = 898296532414481696L;
    /**
     * Text fields start as empty strings, so a getter returns "" instead of null for any field
     * never set.
     */
    private String school = "";
    private String totalMember = "";
    private String members = "";
    private String grade = "";
    private String slogan = "";
    /**
     * Ranking starts as "0" rather than empty, so an entry with no ranking still reads as a
     * number-like value.
     */
    private String ranking = "0";

    private String tradeCount = "";
    private String saleCount = "";

    private String memberUrl = "";

    private String status = "";
    
    /**
     * Tag starts as "1" instead of empty; any other value has to be set explicitly.
     */
    private String tag = "1";
    
    public TeamListItem() {
        super();
    }
    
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

    public String getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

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
