/*
 * Shop constants: two strings telling where a shop screen was opened from, a page size of 50 and
 * four shop type codes.
 */
package com.mirovio.xboss.constants;

public class ShopConstants {
	// 来自于店铺首页
	public static final String SHOP_HOME_TYPE = "shop_home";
	// 来自于列表查询
	public static final String SHOP_SEARCH_TYPE = "shop_seach";
	// 每页展示数据大小
	public static final int PAGE_SIZE = 50;
	// 店铺类型代码
	public static final String SHOP_TYPE_CODE_1 = "1";
	public static final String SHOP_TYPE_CODE_2 = "2";
	public static final String SHOP_TYPE_CODE_3 = "3";
	public static final String SHOP_TYPE_CODE_4 = "4";

}
