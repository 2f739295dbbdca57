/*
 * Describes one goods entry by extending Item with pricing, stock, media and fee fields. The
 * prices price, pprice and mprice are strings, stock and isSgint are ints, and fee is a typed list
 * of ProductFee. Every field is a plain property with no checks, defaults beyond Java's own, or
 * values derived from other fields.
 */
package com.mirovio.xboss.entity.home;

import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.product.ProductFee;

import java.io.Serializable;
import java.util.List;

public class XbossGoodsItem extends Item implements Serializable {


    private String addCartUrl;
    private String commision;
    /**
     * As a primitive int, an unset stock reads 0 and cannot be told apart from an explicit zero.
     */
    private int stock;
    /**
     * pprice, price and mprice are separate strings, and no relation among them is enforced; parse
     * them before comparing amounts.
     */
    private String pprice;
    private String newFlag;
    /**
     * Typed as List<ProductFee>, unlike the raw List in XbossProductItem, so elements need no
     * cast.
     */
    private List<ProductFee> fee;
    private String pricename;
    private String price;
    private String vedioUrl;
    /**
     * An int flag with no range check, so any value is stored as given; it reads 0 if never set.
     */
    private int isSgint;
    private String mprice;
    private String supportNum;
    /**
     * Stored beside the fee list, but nothing here ties the two together or keeps them consistent.
     */
    private String feeTag;

    public String getAddCartUrl() {
        return addCartUrl;
    }

    public void setAddCartUrl(String addCartUrl) {
        this.addCartUrl = addCartUrl;
    }

    public String getCommision() {
        return commision;
    }

    public void setCommision(String commision) {
        this.commision = commision;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getPprice() {
        return pprice;
    }

    public void setPprice(String pprice) {
        this.pprice = pprice;
    }

    public String getNewFlag() {
        return newFlag;
    }

    public void setNewFlag(String newFlag) {
        this.newFlag = newFlag;
    }

    /**
     * Returns the stored list rather than a copy, so callers can change this item's fees through
     * it.
     */
    public List<ProductFee> getFee() {
        return fee;
    }

    public void setFee(List<ProductFee> fee) {
        this.fee = fee;
    }

    public String getPricename() {
        return pricename;
    }

    public void setPricename(String pricename) {
        this.pricename = pricename;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVedioUrl() {
        return vedioUrl;
    }

    public void setVedioUrl(String vedioUrl) {
        this.vedioUrl = vedioUrl;
    }

    public int getIsSgint() {
        return isSgint;
    }

    public void setIsSgint(int isSgint) {
        this.isSgint = isSgint;
    }

    public String getMprice() {
        return mprice;
    }

    public void setMprice(String mprice) {
        this.mprice = mprice;
    }

    public String getSupportNum() {
        return supportNum;
    }

    public void setSupportNum(String supportNum) {
        this.supportNum = supportNum;
    }

    public String getFeeTag() {
        return feeTag;
    }

    public void setFeeTag(String feeTag) {
        this.feeTag = feeTag;
    }
}
