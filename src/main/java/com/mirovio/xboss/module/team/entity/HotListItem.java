/*
 * Holds one entry of a ranked list, adding school, trade count, sale count and ranking to what
 * Item carries, and implements Serializable so an entry can travel as one object.
 */
package com.mirovio.xboss.module.team.entity;

import com.mirovio.xboss.entity.Item;

import java.io.Serializable;

public class HotListItem extends Item implements Serializable {

    private static final long serialVersionUID = 6150873542040300373L;
    // 初赛
    public static String PRIMARY = "1";
    // 决赛
    public static String FINAL = "2";

    /**
     * All four values are kept as text and start as empty strings, so a getter returns "" rather
     * than null for any field never set.
     */
    private String tradeCount = "";
    private String saleCount = "";
    private String school = "";
    private String ranking = "";

    public HotListItem() {
        super();
    }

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
