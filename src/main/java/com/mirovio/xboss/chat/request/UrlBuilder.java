/*
 * Assembles chat server URLs. buildUrl adds the http scheme, HostConfig.chatHost and the
 * /mirovioChat/rest/ prefix to a path; the other builders return only a path with its query, with
 * the values appended unescaped.
 */
package com.mirovio.xboss.chat.request;

import com.mirovio.xboss.HostConfig;

/**
 * 用来确定具体连接api接口的url的构建类<BR>
 *
 */
public class UrlBuilder {

	// datareq路径
	public static String DATA_REQ_PATH = "dataReq/post";

	private static final String LEAGUER_PATH = "user/findLeaguer?username=";
	
	private static final String FRI_LEAGUER_PATH = "user/findFriLeaguer?myusername=";

	private static final String GROUPS_PATH = "group/getGroups?username=";
	
	private static final String MUCROOM_PATH = "mucroom/findMucroom?username=";

	public static String buildUrl(String path) {
		return new StringBuffer().append("http://")
				.append(HostConfig.chatHost).append("/mirovioChat/rest/").append(path)
				.toString();
	}

	public static String buildGroupsUrl(String username) {
		return new StringBuffer().append(GROUPS_PATH).append(username).toString();
	}
	
	public static String buildLeaguerUrl(String username) {
		return new StringBuffer().append(LEAGUER_PATH).append(username).toString();
	}
	
	public static String buildFriLeaguerUrl(String fromUser, String username) {
		// Example: buildFriLeaguerUrl("a", "b") returns
		// "user/findFriLeaguer?myusername=a&username=b".
		return new StringBuffer().append(FRI_LEAGUER_PATH).append(fromUser).append("&username=").append(username).toString();
	}
	
	public static String buildMucroomUrl(String name, String maxcount) {
		return new StringBuffer().append(MUCROOM_PATH).append(name).append("&name=").append(maxcount).toString();
	}
}
