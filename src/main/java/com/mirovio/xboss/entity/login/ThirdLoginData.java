/*
 * Holds a third-party login result: a bind flag String and the logged-in UserInfo. Neither value
 * is checked, so the flag keeps whatever text is set.
 */
package com.mirovio.xboss.entity.login;

import com.mirovio.xboss.entity.UserInfo;

/**
 * 第三方登录返回结果
 *
 */
public class ThirdLoginData{

	/**
	 * 0: 未绑定, 1: 已邦定
	 */
	private String thirdBindFlag;

	/**
	 * 登录用户信息
	 */
	private UserInfo loginInfo;

	/**
	 * The explicit super() reaches Object's constructor, since the class extends nothing.
	 */
	public ThirdLoginData() {
		super();
	}

	public void setThirdBindFlag(String thirdBindFlag) {
		this.thirdBindFlag = thirdBindFlag;
	}

	public void setLoginInfo(UserInfo loginInfo) {
		this.loginInfo = loginInfo;
	}


	/**
	 * 0: 未绑定, 1: 已邦定
	 */
	public String getThirdBindFlag() {
		return thirdBindFlag;
	}

	public UserInfo getLoginInfo() {
		return loginInfo;
	}
}
