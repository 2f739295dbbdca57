/*
 * Pairs one ProductData with one Theme as serializable state; both fields start null and are
 * reached through their getters and setters.
 */
package com.mirovio.xboss.entity.product;

import com.mirovio.xboss.entity.Theme;

import java.io.Serializable;

public class ProductPage implements Serializable {

	private static final long serialVersionUID = -2920639993715061938L;
	private ProductData datas;
	private Theme theme;

	public ProductData getDatas() {
		return datas;
	}
	public void setDatas(ProductData datas) {
		this.datas = datas;
	}

	public Theme getTheme() {
		return theme;
	}

	public void setTheme(Theme theme) {
		this.theme = theme;
	}

	/**
	 * KEY is a public constant holding the text page.key, and nothing in this class reads it.
	 */
	public static final String KEY = "page.key";
}
