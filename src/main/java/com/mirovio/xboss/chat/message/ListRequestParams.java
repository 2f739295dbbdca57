/*
 * Mutable holder for list request options, filled with defaults at construction and then adjusted
 * through setters. ListJsonBuilder reads only page, size, method, entId, roomId and account from
 * it; the other fields are carried but not serialized there.
 */
package com.mirovio.xboss.chat.message;

import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.constants.SGApplication;

public class ListRequestParams {
	private String system;
	private String screen;
	/**
	 * Has no default and stays null until setMethod is called.
	 */
	private String method;
	private String channel;//渠道
	private String location;//地址
	private String sortOrder;//排序
	private int page;
	private int size;
	private String leaguerId;//会员ID
	private String keyword;
	private String deviceId;
	private String type;
	private String searchName;
	private String extra;
	private String entId;
	private String roomId;
    private String account;
	public String getRoomId() {
		return roomId;
	}
	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}
	/**
	 * Defaults are page 1 and size 10, type "0" and empty text filters. system is "android" plus
	 * the OS release; screen and deviceId are copied from SGApplication statics at construction
	 * time, and channel from AppConfig.API_PATH.
	 */
	public ListRequestParams() {
		super();
		this.system = "android" + android.os.Build.VERSION.RELEASE;
		this.screen = SGApplication.screenSize;
		this.channel = AppConfig.API_PATH;
		this.location = "";
		this.page = 1;
		this.size = 10;
		this.leaguerId = "";
		this.keyword = "";
		this.deviceId = SGApplication.location;
		this.sortOrder = "";
		this.type = "0";
		this.searchName = "";
		this.extra = "";
		this.entId = "";
		this.roomId = "";
		this.account="";
	}
	/**
	 * No bounds check: ListJsonBuilder sends page as given, including 0 or negative values.
	 */
	public void setPage(int page) {
		this.page = page;
	}
	
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getEntId() {
		return entId;
	}
	public void setEntId(String entId) {
		this.entId = entId;
	}
	public String getExtra() {
		return extra;
	}
	public void setExtra(String extra) {
		this.extra = extra;
	}
	public String getSearchName() {
		return searchName;
	}
	public void setSearchName(String searchName) {
		this.searchName = searchName;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getSortOrder() {
		return sortOrder;
	}
	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}
	public String getMethod() {
		return method;
	}
	public void setMethod(String method) {
		this.method = method;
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
	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public int getPage() {
		return page;
	}
	public int getSize() {
		return size;
	}
	public void setSize(int size) {
		this.size = size;
	}
	public String getLeaguerId() {
		return leaguerId;
	}
	public void setLeaguerId(String leaguerId) {
		this.leaguerId = leaguerId;
	}
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

}
