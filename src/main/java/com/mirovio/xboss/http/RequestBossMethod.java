/*
 * Holds method-name strings for team, earnings and member requests; every value is spelled exactly
 * like its constant's name.
 */
package com.mirovio.xboss.http;

public class RequestBossMethod {
	public static final String getMyTeam = "getMyTeam";
	/**
	 * 获取收益情况
	 */
	public static final String getMyMark = "getMyMark";
	/**
	 * 查询最新推广人
	 */
	public static final String getNewPopularize = "getNewPopularize";
	/**
	 * 创建团队
	 */
	public static final String addTeam = "addTeam";
	/**
	 * Like the others, getTeams and getMatchResult hold values identical to their names.
	 */
	public static final String getTeams = "getTeams";
	public static final String getMatchResult = "getMatchResult";
	/**
	 * 批量查询成员交易信息
	 */
	public static final String getMemberMark = "getMemberMark";
}
