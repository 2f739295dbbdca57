package com.mirovio.xboss.http;

/**
 * <p>
 * Description:boss 相关接口url
 * </p>
 */
public class RequestBossUrl {

	private static final String getTeamInfo = "/mirovio/rest/team/getTeam?id=";

	/**
	 * Builds a relative path, for example id "5" and state "1" give
	 * "/mirovio/rest/team/getTeam?id=5&state=1"; the values are added without URL encoding.
	 */
	public static String getTeamInfoUrl(String id,String state){
		StringBuffer buffer = new StringBuffer();
		buffer.append(getTeamInfo).append(id).append("&state=").append(state);

		return buffer.toString();
	}
	private static final String creatTeam ="/mirovio/rest/team/toCreate?id=";
	private static final String levelDesc ="/mirovio/rest/team/toActivityRules?";


	/**
	 * Appends the id directly to the path without encoding it.
	 */
	public static String getCreatTeam(String id){
		StringBuffer buffer = new StringBuffer();
		buffer.append(creatTeam).append(id);
		return buffer.toString();
	}


	public static String getLevelDesc(){
		return levelDesc;
	}

}
