/*
 * Mutable request settings consumed by JsonParamsBuilder; defaults come from the OS release and
 * SGApplication statics at construction.
 */
package com.mirovio.xboss.chat.request;

import com.mirovio.xboss.constants.SGApplication;

/**
 * 聊天接口的请求参数<BR>
 * 
 */
public class RequestParams {
	private String system;
	private String screen;
	/**
	 * Has no default and stays null until setMethod is called.
	 */
	private String method;
	private int page;
	private int size;
	private String location;
	private String account;

	public RequestParams() {
		super();
		this.system = "android" + android.os.Build.VERSION.RELEASE;
		this.screen = SGApplication.screenSize;
		// Page 0 marks a request as not paged: JsonParamsBuilder omits size and page while it
		// stays 0, so size 15 takes effect only after setPage with a non-zero value.
		this.page = 0;
		this.size = 15;
		this.location = SGApplication.location;
		this.account = "";
	}

	public String getSystem() {
		return system;
	}

	public void setSystem(String system) {
		this.system = system;
	}

	public String getScreen() {
		return screen;
	}

	public void setScreen(String screen) {
		this.screen = screen;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}
	
}
