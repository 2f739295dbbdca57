/*
 * Extends Item with the same pricing, stock, media and fee fields as XbossGoodsItem except feeTag,
 * and adds a mutable boolean isSelect that starts false. Here fee is a raw List, so its element
 * type is unchecked. All values are stored and returned exactly as given.
 */
package com.mirovio.xboss.entity.home;

import com.mirovio.xboss.entity.Item;

import java.util.List;

public class XbossProductItem extends Item {


    private String addCartUrl;
    private String commision;
    /**
     * Primitive int, so an unset stock reads 0 just like a real zero.
     */
    private int stock;
    private String pprice;
    private String newFlag;
    /**
     * Raw List: elements come back as Object and need a cast, and the compiler does not check what
     * is added.
     */
    private List fee;
    private String pricename;
    private String price;
    private String vedioUrl;
    private int isSgint;
    private String mprice;
    private String supportNum;

    /**
     * False for every new instance; only setIsSelect changes it.
     */
    private boolean isSelect = false ;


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

    public List getFee() {
        return fee;
    }

    public void setFee(List fee) {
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

    /**
     * Under JavaBeans naming rules this getter maps to a property called select, while setIsSelect
     * maps to isSelect, so bean-based tools pair them under different names.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
