/*
 * Carries the per-request values that ParamsBuilder reads into the JSON body. Its constructor
 * gives every string field except method a default, mostly "", so the builders' isEmpty checks
 * skip unset fields. It also snapshots system, screen and location from the OS and SGApplication
 * at construction, so later changes to SGApplication.location or screenSize do not reach an
 * instance already built. The alias setters at the end write into the same fields as the plain
 * setters, so whichever call comes last wins.
 */
package com.mirovio.xboss.request;

import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.constants.SGApplication;

public class RequestParams {
	/**
	 * Left null by the constructor; a builder given a null method drops the method key from the
	 * body.
	 */
	private String method;
	private String system;
	private String screen;
	private String channel;

	private String title;
	/**
	 * Paging starts at 1 and defaults to 10 per page; only buildListParams and the
	 * buildPagedParams aliases send these values.
	 */
	private int page = 1;
	private int size = 10;
	private String id;
	private String type;
	private String location;
	private String registerCode;
    private String name;
	private String base64Str;
    private String flag;

	private String param;
	/**
	 * Defaults to "0", which buildListParams sends as sort unless a caller sets it empty or null.
	 */
	private String sort;
	private String keyword;
	private String loginPwd;
	private String customerId;

	public RequestParams() {
		this.system = "android" + android.os.Build.VERSION.RELEASE;
		this.screen = SGApplication.screenSize;
		this.channel = AppConfig.API_PATH;
		this.title = "";
		this.id = "";
		this.type = "";
		this.location = SGApplication.location;
		this.param = "";
		this.sort = "0";
		this.keyword = "";
		// loginPwd and registerCode default to "", and buildAccountParams sends them even when
		// they are still empty.
		this.loginPwd = "";
		this.registerCode = "";
        this.name = "";
		this.base64Str = "";
        this.flag = "";
		this.customerId = "";
	}

    public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCustomerId() {
		return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getLoginPwd() {
		return loginPwd;
	}

	public void setLoginPwd(String loginPwd) {
		this.loginPwd = loginPwd;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getRegisterCode() {
		return registerCode;
	}

	public void setRegisterCode(String registerCode) {
		this.registerCode = registerCode;
	}

	public void setBase64Str(String base64Str) {
		this.base64Str = base64Str;
	}

	public String getBase64Str() {
		return base64Str;
	}

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }

	/*
	 * Names the legacy screens use. Each one sets the field the builders send for it.
	 */

	public int getPageSize() {
		return size;
	}

	public void setPageSize(int pageSize) {
		this.size = pageSize;
	}

	public void setPageIndex(int pageIndex) {
		this.page = pageIndex;
	}

	public void setAction(String action) {
		this.method = action;
	}

	public void setMatchType(String matchType) {
		this.type = matchType;
	}

	/**
	 * setFilter and setData both write param, so when both are called only the later value is
	 * sent.
	 */
	public void setFilter(String filter) {
		this.param = filter;
	}

	public void setData(String data) {
		this.param = data;
	}

	/**
	 * setStore writes flag, which builders send only when it is non-empty.
	 */
	public void setStore(String store) {
		this.flag = store;
	}

	/**
	 * Account builders send the user name as "identify".
	 */
	public void setUserName(String userName) {
		this.id = userName;
	}

	/**
	 * setUsername and setUserName are interchangeable; both overwrite id, which the general
	 * builders send under the "id" key.
	 */
	public void setUsername(String username) {
		this.id = username;
	}

	/**
	 * Stored as loginPwd and sent unchanged by buildAccountParams.
	 */
	public void setPassword(String password) {
		this.loginPwd = password;
	}

	public void setCode(String code) {
		this.registerCode = code;
	}
}
