/*
 * Builds Share objects for products, shops, themes, a code-based price message, or caller-supplied
 * fields. Each item builder copies name, image and URL. It uses the item's share URL, or the
 * dowm_app_url string resource when that is empty. It then fills message and messageToUrl from a
 * matching private helper. Each helper starts with a fixed prefix; when isUrl is true it appends
 * the item name, then the share URL plus a space if one is present, then the dowm_app text.
 */
package com.mirovio.xboss.component.share;

import android.content.Context;
import android.text.TextUtils;

import com.mirovio.xboss.R;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.Share;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.utils.AccountUtils;

public class ShareUtil {

	/**
	 * 分享
	 * 
	 * @param context
	 * @param productItem
	 */
	public static Share shareProduct(Context context, ProductItem productItem) {
		Share mShare = new Share();
		mShare.setName(productItem.getName());
		// 分享连接
		if (TextUtils.isEmpty(productItem.getShareUrl())) {
			// The fallback only changes the Share's link: the helpers test
			// productItem.getShareUrl() again, so with an empty URL the message texts carry no
			// link at all.
			mShare.setShareUrl(context.getResources().getString(R.string.dowm_app_url));
		} else {
			mShare.setShareUrl(productItem.getShareUrl());
		}
		// 分享信息
		mShare.setMessage(getProduct(context, productItem, false));
		// messageToUrl gets the long form, product_desc + name + shareUrl + " " + dowm_app, while
		// message above is only the product_desc prefix; SinaWeiboLoginUtil sends name plus
		// messageToUrl.
		mShare.setMessageToUrl(getProduct(context, productItem, true));
		// 分享图片
		mShare.setImage(productItem.getImage());
		mShare.setUrl(productItem.getUrl());
		return mShare;
	}

	/**
	 * Same flow as shareProduct, but it accepts any Item and takes its texts from getShop with the
	 * shop_desc prefix.
	 */
	public static Share shareShop(Context context, Item productItem) {
		Share mShare = new Share();
		mShare.setName(productItem.getName());
		// 分享连接
		if (TextUtils.isEmpty(productItem.getShareUrl())) {
			mShare.setShareUrl(context.getResources().getString(R.string.dowm_app_url));
		} else {
			mShare.setShareUrl(productItem.getShareUrl());
		}
		// 分享信息
		mShare.setMessage(getShop(context, productItem, false));
		mShare.setMessageToUrl(getShop(context, productItem, true));
		// 分享图片
		mShare.setImage(productItem.getImage());
		mShare.setUrl(productItem.getUrl());
		return mShare;
	}

	/**
	 * Same flow again, taking its texts from getTheme with the theme_desc prefix.
	 */
	public static Share shareTheme(Context context, Item productItem) {
		Share mShare = new Share();
		mShare.setName(productItem.getName());
		// 分享连接
		if (TextUtils.isEmpty(productItem.getShareUrl())) {
			mShare.setShareUrl(context.getResources().getString(R.string.dowm_app_url));
		} else {
			mShare.setShareUrl(productItem.getShareUrl());
		}
		// 分享信息
		mShare.setMessage(getTheme(context, productItem, false));
		mShare.setMessageToUrl(getTheme(context, productItem, true));
		// 分享图片
		mShare
				.setImage(productItem.getImage());
		mShare.setUrl(productItem.getUrl());
		return mShare;
	}

	/**
	 * Here both message fields are built in the link-carrying form. When the share URL is empty,
	 * the fallback is written onto mShare.
	 */
	public static Share shareShanlb(Context context, ProductItem productItem) {
		Share mShare = new Share();
		mShare.setName(productItem.getName());
		// 分享连接
		if (TextUtils.isEmpty(productItem.getShareUrl())) {
			mShare.setShareUrl(context.getResources().getString(R.string.dowm_app_url));
		} else {
			mShare.setShareUrl(productItem.getShareUrl());
		}
		// 分享信息
		mShare.setMessage(getShanlb(context, productItem, true));
		mShare.setMessageToUrl(getShanlb(context, productItem, true));
		// 分享图片
		mShare
				.setImage(productItem.getImage());
		mShare.setUrl(productItem.getUrl());
		return mShare;
	}

	/**
	 * With isUrl false only the prefix is returned. With isUrl true the name and share URL are
	 * joined with no separator between them, a space follows only the URL, and dowm_app closes the
	 * text.
	 */
	private static String getProduct(Context context, ProductItem productItem, boolean isUrl) {
		StringBuffer mBuffer = new StringBuffer();
		mBuffer.append(context.getResources().getString(R.string.product_desc));
		if (isUrl) {
			mBuffer.append(productItem.getName());
			// Skipped for a null or empty share URL, so the trailing space never appears without a
			// URL.
			if (!TextUtils.isEmpty(productItem.getShareUrl())) {
				mBuffer.append(productItem.getShareUrl());
				mBuffer.append(" ");
			}
			mBuffer.append(context.getResources().getString(R.string.dowm_app));
		}
		return mBuffer.toString();
	}

	/**
	 * Same layout as getProduct, using the shop_desc prefix.
	 */
	private static String getShop(Context context, Item productItem, boolean isUrl) {
		StringBuffer mBuffer = new StringBuffer();
		mBuffer.append(context.getResources().getString(R.string.shop_desc));
		if (isUrl) {
			mBuffer.append(productItem.getName());
			if (!TextUtils.isEmpty(productItem.getShareUrl())) {
				mBuffer.append(productItem.getShareUrl());
				mBuffer.append(" ");
			}
			mBuffer.append(context.getResources().getString(R.string.dowm_app));
		}
		return mBuffer.toString();
	}

	/**
	 * Same layout as getProduct, using the theme_desc prefix.
	 */
	private static String getTheme(Context context, Item productItem, boolean isUrl) {
		StringBuffer mBuffer = new StringBuffer();
		mBuffer.append(context.getResources().getString(R.string.theme_desc));
		if (isUrl) {
			mBuffer.append(productItem.getName());
			if (!TextUtils.isEmpty(productItem.getShareUrl())) {
				mBuffer.append(productItem.getShareUrl());
				mBuffer.append(" ");
			}
			mBuffer.append(context.getResources().getString(R.string.dowm_app));
		}
		return mBuffer.toString();
	}

	/**
	 * Always begins with a fixed Chinese phrase wrapped around the account number from
	 * AccountUtils and the product's pprice value. It then appends the same name, URL and dowm_app
	 * tail as the other helpers when isUrl is true.
	 */
	private static String getShanlb(Context context, ProductItem productItem, boolean isUrl) {
		StringBuffer mBuffer = new StringBuffer("亲，输入神码");
		mBuffer.append(AccountUtils.getAccountNumber(context));
		mBuffer.append("，商品价格立即");
		mBuffer.append(productItem.getPprice());
		mBuffer.append("元哦~");
		if (isUrl) {
			mBuffer.append(productItem.getName());
			if (!TextUtils.isEmpty(productItem.getShareUrl())) {
				mBuffer.append(productItem.getShareUrl());
				mBuffer.append(" ");
			}
			mBuffer.append(context.getResources().getString(R.string.dowm_app));
		}
		return mBuffer.toString();
	}

	/**
	 * 分享
	 * 
	 * @param context
	 * @param name
	 * @param image
	 * @param url
	 * @param message
	 */
	public static Share getCommShare(Context context, String name, String image, String url,
			String message) {
		Share mShare = new Share();
		mShare.setName(name);
		// 分享连接
		if (TextUtils.isEmpty(url)) {
			mShare.setShareUrl(context.getResources().getString(R.string.dowm_app_url));
		} else {
			mShare.setShareUrl(url);
		}
		// 分享信息
		mShare.setMessage(message);
		// The same caller text fills both fields, unlike the item builders, which produce a short
		// and a long form.
		mShare.setMessageToUrl(message);
		// 分享图片
		mShare.setImage(image);
		// Stores the raw argument, so url stays null or empty here even when shareUrl above fell
		// back to the resource.
		mShare.setUrl(url);
		return mShare;
	}
}
