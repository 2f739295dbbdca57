/*
 * Carries one shop's profile so it can travel inside Android Parcels: id, header and back images,
 * description, name, product count, nickname, share link and bossShopMagicalNum. The public
 * no-argument constructor and the setters fill an instance by hand. writeToParcel writes the
 * fields, and the protected Parcel constructor reads them back in the same order. CREATOR passes
 * each incoming parcel to that constructor.
 */
package com.mirovio.xboss.entity.store;

import android.os.Parcel;
import android.os.Parcelable;

public class BossShop implements Parcelable {

	private String shareUrl;

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public void setBackImg(String backImg) {
		this.backImg = backImg;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTotalProduct(int totalProduct) {
		this.totalProduct = totalProduct;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setBossShopMagicalNum(String bossShopMagicalNum) {
		this.bossShopMagicalNum = bossShopMagicalNum;
	}

	public int getId() {
		return id;
	}

	public String getHeadImg() {
		return headImg;
	}

	public String getBackImg() {
		return backImg;
	}

	public String getDesc() {
		return desc;
	}

	public String getName() {
		return name;
	}

	public int getTotalProduct() {
		return totalProduct;
	}

	public String getNickName() {
		return nickName;
	}

	public String getBossShopMagicalNum() {
		return bossShopMagicalNum;
	}

	private int id;
	private String headImg;
	private String backImg;
	private String desc;
	private String name;
	private int totalProduct;
	private String nickName;
	private String bossShopMagicalNum;

	@Override
	public int describeContents() {
		// Returns 0 because the parcel holds no file descriptors or other special objects.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order must match the read order in the Parcel constructor; adding or moving a
		// field on one side only shifts every later read. shareUrl is not written, so a copy
		// rebuilt from a parcel has it null.
		dest.writeInt(this.id);
		dest.writeString(this.headImg);
		dest.writeString(this.backImg);
		dest.writeString(this.desc);
		dest.writeString(this.name);
		dest.writeInt(this.totalProduct);
		dest.writeString(this.nickName);
		dest.writeString(this.bossShopMagicalNum);
	}

	public BossShop() {
	}

	protected BossShop(Parcel in) {
		this.id = in.readInt();
		this.headImg = in.readString();
		this.backImg = in.readString();
		this.desc = in.readString();
		this.name = in.readString();
		this.totalProduct = in.readInt();
		this.nickName = in.readString();
		this.bossShopMagicalNum = in.readString();
	}

	/**
	 * Static creator field that Android looks up to rebuild single BossShop instances and arrays
	 * from a Parcel.
	 */
	public static final Parcelable.Creator<BossShop> CREATOR = new Parcelable.Creator<BossShop>() {
		@Override
		public BossShop createFromParcel(Parcel source) {
			return new BossShop(source);
		}

		@Override
		public BossShop[] newArray(int size) {
			return new BossShop[size];
		}
	};
}
