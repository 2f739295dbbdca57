/*
 * Describes the team as string fields plus one int counter, all stored and returned unchanged. The
 * counts such as tradeCount and saleCount, the grade and the ranking are text, so any sum or
 * numeric comparison needs parsing first, and the status check must compare strings, not ints.
 */
package com.mirovio.xboss.entity.team;

import java.io.Serializable;

/**
 * The boss's own team; status "1" means it is founded, applyJoinNum counts pending join requests.
 */
public class MyTeam implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private String image;
    private String grade;
    /**
     * Unlike TeamMatch, whose ranking is an int, this one is a String, so comparing ranks
     * numerically needs parsing.
     */
    private String ranking;
    private String status;
    /**
     * The only primitive field: it reads 0 when never set, which cannot be told apart from a real
     * count of 0.
     */
    private int applyJoinNum;
    /**
     * Stored as plain text; nothing here checks that it forms a usable link.
     */
    private String memberUrl;
    private String tradeCount;
    private String saleCount;
    /**
     * Kept separate from tradeCount; this class does not sum or relate the two.
     */
    private String memberTradeCount;
    private String memberSaleCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getApplyJoinNum() {
        return applyJoinNum;
    }

    public void setApplyJoinNum(int applyJoinNum) {
        this.applyJoinNum = applyJoinNum;
    }

    public String getMemberUrl() {
        return memberUrl;
    }

    public void setMemberUrl(String memberUrl) {
        this.memberUrl = memberUrl;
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

    public String getMemberTradeCount() {
        return memberTradeCount;
    }

    public void setMemberTradeCount(String memberTradeCount) {
        this.memberTradeCount = memberTradeCount;
    }

    public String getMemberSaleCount() {
        return memberSaleCount;
    }

    public void setMemberSaleCount(String memberSaleCount) {
        this.memberSaleCount = memberSaleCount;
    }
}
