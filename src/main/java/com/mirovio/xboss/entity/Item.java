/*
 * Flat bean with one getter and one setter per field and no logic. Every field stays null, or 0
 * for section and isRecommend, until it is set. Only id, name and image carry @Column. The others
 * are not part of any table mapping driven by that annotation. Subclasses such as CategoryItem and
 * ExhibitionItem add their own fields on top.
 */
package com.mirovio.xboss.entity;

import com.mirovio.xboss.sqlite.annotation.Column;

import java.io.Serializable;

/**
 * Common list entry of the server replies; most list items extend it. The id, name and image columns
 * are stored with the product history rows.
 */
public class Item implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The column name is given as a string literal, so renaming this field alone leaves the stored
     * column name unchanged, and so it is for name and image too.
     */
    @Column(name = "id")
    private String id;
    @Column(name = "name")
    private String name;
    @Column(name = "image")
    private String image;
    private String title;
    private String desc;
    private String url;
    private String type;
    private String entId;
    private String flag;
    /**
     * shareUrl and counterUrl are kept apart from url. Each getter returns its own field only,
     * with no fallback between them.
     */
    private String shareUrl;
    private String counterUrl;
    private String clientOp;
    private String keyword;
    private String code;
    private String time;
    private String letter;
    /**
     * isFav and isJoinBossShop are strings, so no true/false conversion happens here.
     */
    private String isFav;
    private String isJoinBossShop;
    private String sourceFrom;
    private String sourceTag;
    /**
     * clickCount is a string as well, so any arithmetic on it needs parsing first.
     */
    private String clickCount;
    /**
     * section and isRecommend are ints that read 0 when never set, which can't be told apart from
     * an explicit 0.
     */
    private int section;
    private int isRecommend;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getCounterUrl() {
        return counterUrl;
    }

    public void setCounterUrl(String counterUrl) {
        this.counterUrl = counterUrl;
    }

    public String getClientOp() {
        return clientOp;
    }

    public void setClientOp(String clientOp) {
        this.clientOp = clientOp;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getIsFav() {
        return isFav;
    }

    public void setIsFav(String isFav) {
        this.isFav = isFav;
    }

    public String getIsJoinBossShop() {
        return isJoinBossShop;
    }

    public void setIsJoinBossShop(String isJoinBossShop) {
        this.isJoinBossShop = isJoinBossShop;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public String getClickCount() {
        return clickCount;
    }

    public void setClickCount(String clickCount) {
        this.clickCount = clickCount;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }
}
