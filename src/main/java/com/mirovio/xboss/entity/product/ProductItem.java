/*
 * Describes a product on top of Item: prices, fees, images, brand data, stock, detail text, and a
 * set of links and flags. @Table names a table, and @Column maps price, mprice, pprice,
 * supportNum, addCartUrl and _id, while the remaining fields carry no column mapping. Many String
 * fields start empty, while others start null, so callers checking for a missing value must handle
 * both. Apart from table_id and compareTo, every member is a plain getter or setter.
 */
package com.mirovio.xboss.entity.product;

import com.mirovio.xboss.entity.EntView;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.home.XbossGoodsItem;
import com.mirovio.xboss.sqlite.annotation.Column;
import com.mirovio.xboss.sqlite.annotation.Ignored;
import com.mirovio.xboss.sqlite.annotation.Table;

import java.io.Serializable;
import java.util.List;

/**
 * 代表产品
 * 
 *
 */
@Table(name = "ProductItem")
public class ProductItem extends Item implements Serializable,
		Comparable<Item> {

	/**
	 * A fixed serialVersionUID lets serialized instances load again while the fields stay
	 * compatible, and changing it makes older serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = 5223474304993500358L;
	/**
	 * fee and images start null, and their setters store the caller's list reference without
	 * copying it.
	 */
	private List<ProductFee> fee;
	private List<ProductImage> images;
	/**
	 * 产品id
	 */
	private String entityId;
	/**
	 * 专柜价格
	 */
	@Column(name = "price")
	private String price;
	/**
	 * mprice and pprice, like price, are Strings mapped to columns of the same name, so no numeric
	 * parsing or rounding happens here.
	 */
	@Column(name = "mprice")
	private String mprice;
	@Column(name = "pprice")
	private String pprice;

	/**
	 * feetag has no initialiser and starts null.
	 */
	private String feetag;

	/**
	 * isUp starts as "1", and any String passed to setIsUp replaces it unchecked.
	 */
	private String isUp = "1";

	private String particular = "";
	
	/**
	 * supportNum is a mapped primitive int, so it reads 0, never null, when no value was set.
	 */
	@Column(name = "supportNum")
	private int supportNum = 0;

	private String vedioUrl = "";

	/**
	 * entView starts null until setEntView is called.
	 */
	private EntView entView;

	/**
	 * newFlag starts as "N", and the setter takes any String.
	 */
	private String newFlag = "N";
	/**
	 * commision and the String fields after it through serviceCall start as empty strings, except
	 * certificateUrl, which starts null.
	 */
	private String commision = "";
	private String stock = "";
	private String feeDetails = "";
	private String detail = "";
	private String brandLogo = "";
	private String genuineUrl = "";
	private String realUrl = "";
	private String bkUrl = "";
	private String pricename = "";
	private String brandId = "";
	private String brandName = "";
	private String buyUrl = "";
	private String certificateUrl;
	private String original = "";
	private String serviceCall = "";

	/**
	 * isSupportProduct through detailUrl have no initialiser and start null, including the
	 * column-mapped addCartUrl.
	 */
	private String isSupportProduct;

	private String leaguerUrl;

	private String isDf;

	private String qualityUrl;

	private String isReal;

	private String support_returns_url;

	@Column(name = "addCartUrl")
	private String addCartUrl;

	private String detailUrl;

	/**
	 * bossProductViews holds XbossGoodsItem entries and stays null until set.
	 */
	private List<XbossGoodsItem> bossProductViews;

	/**
	 * isSecKill is an int starting at 0 rather than a boolean, so callers compare it against
	 * numbers.
	 */
	private int isSecKill = 0;// 是否参与秒杀

	public String getAddCartUrl() {
		return addCartUrl;
	}

	public String getBrandLogo() {
		return brandLogo;
	}

	public void setBrandLogo(String brandLogo) {
		this.brandLogo = brandLogo;
	}

	public String getEntityId() {
		return entityId;
	}

	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}

	public int getIsSecKill() {
		return isSecKill;
	}

	public void setIsSecKill(int isSecKill) {
		this.isSecKill = isSecKill;
	}

	public String getOriginal() {
		return original;
	}

	public void setOriginal(String original) {
		this.original = original;
	}

	public String getCertificateUrl() {
		return certificateUrl;
	}

	public void setCertificateUrl(String certificateUrl) {
		this.certificateUrl = certificateUrl;
	}

	public String getBuyUrl() {
		return buyUrl;
	}

	public void setBuyUrl(String buyUrl) {
		this.buyUrl = buyUrl;
	}

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getPricename() {
		return pricename;
	}

	public void setPricename(String pricename) {
		this.pricename = pricename;
	}

	public String getRealUrl() {
		return realUrl;
	}

	public void setRealUrl(String realUrl) {
		this.realUrl = realUrl;
	}

	public String getNewFlag() {
		return newFlag;
	}

	public void setNewFlag(String newFlag) {
		this.newFlag = newFlag;
	}

	public String getCommision() {
		return commision;
	}

	public void setCommision(String commision) {
		this.commision = commision;
	}

	/**
	 * The no-argument constructor adds nothing to the field initialisers, so a new instance
	 * carries exactly the defaults declared above.
	 */
	public ProductItem() {
	}

	public String getIsSupportProduct() {
		return isSupportProduct;
	}

	public void setIsSupportProduct(String isSupportProduct) {
		this.isSupportProduct = isSupportProduct;
	}

	public List<ProductFee> getFee() {
		return fee;
	}

	public void setFee(List<ProductFee> fee) {
		this.fee = fee;
	}

	public List<ProductImage> getImages() {
		return images;
	}

	public void setImages(List<ProductImage> images) {
		this.images = images;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getMprice() {
		return mprice;
	}

	public void setMprice(String mprice) {
		this.mprice = mprice;
	}

	public String getPprice() {
		return pprice;
	}

	public void setPprice(String pprice) {
		this.pprice = pprice;
	}

	public String getFeetag() {
		return feetag;
	}

	public void setFeetag(String feetag) {
		this.feetag = feetag;
	}

	public String getIsUp() {
		return isUp;
	}

	public void setIsUp(String isUp) {
		this.isUp = isUp;
	}

	public String getParticular() {
		return particular;
	}

	public void setParticular(String particular) {
		this.particular = particular;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public void setAddCartUrl(String addCartUrl) {
		this.addCartUrl = addCartUrl;
	}

	public String getSupport_returns_url() {
		return support_returns_url;
	}

	public void setSupport_returns_url(String support_returns_url) {
		this.support_returns_url = support_returns_url;
	}

	public List<XbossGoodsItem> getBossProductViews() {
		return bossProductViews;
	}

	public void setBossProductViews(List<XbossGoodsItem> bossProductViews) {
		this.bossProductViews = bossProductViews;
	}

	public String getLeaguerUrl() {
		return leaguerUrl;
	}

	public void setLeaguerUrl(String leaguerUrl) {
		this.leaguerUrl = leaguerUrl;
	}

	public String getQualityUrl() {
		return qualityUrl;
	}

	public void setQualityUrl(String qualityUrl) {
		this.qualityUrl = qualityUrl;
	}

	public String getIsReal() {
		return isReal;
	}

	public void setIsReal(String isReal) {
		this.isReal = isReal;
	}

	public int getSupportNum() {
		return supportNum;
	}

	public void setSupportNum(int supportNum) {
		this.supportNum = supportNum;
	}

	public String getVedioUrl() {
		return vedioUrl;
	}

	public void setVedioUrl(String vedioUrl) {
		this.vedioUrl = vedioUrl;
	}

	public EntView getEntView() {
		return entView;
	}

	public void setEntView(EntView entView) {
		this.entView = entView;
	}

	public String getIsDf() {
		return isDf;
	}

	public void setIsDf(String isDf) {
		this.isDf = isDf;
	}

	public String getStock() {
		return stock;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public String getFeeDetails() {
		return feeDetails;
	}

	public void setFeeDetails(String feeDetails) {
		this.feeDetails = feeDetails;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getGenuineUrl() {
		return genuineUrl;
	}

	public void setGenuineUrl(String genuineUrl) {
		this.genuineUrl = genuineUrl;
	}

	public String getBkUrl() {
		return bkUrl;
	}

	public void setBkUrl(String bkUrl) {
		this.bkUrl = bkUrl;
	}

	public String getServiceCall() {
		return serviceCall;
	}

	public void setServiceCall(String serviceCall) {
		this.serviceCall = serviceCall;
	}

	@Column(name = "_id")
	@Ignored
	private int table_id;

	public int getTable_id() {
		return table_id;
	}

	public void setTable_id(int table_id) {
		this.table_id = table_id;
	}

	@Override
	public int compareTo(Item another) {
		return 0;
	}
}
