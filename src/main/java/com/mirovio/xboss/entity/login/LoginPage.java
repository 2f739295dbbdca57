/*
 * Wraps one LoginData under datas; getDatas returns null until setDatas stores one.
 */
package com.mirovio.xboss.entity.login;

import java.io.Serializable;

public class LoginPage implements Serializable {

	private static final long serialVersionUID = -6948015647999838557L;
	private LoginData datas;

	public LoginData getDatas() {
		return datas;
	}

	public void setDatas(LoginData datas) {
		this.datas = datas;
	}


  
}
