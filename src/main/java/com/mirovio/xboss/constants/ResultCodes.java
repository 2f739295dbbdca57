/*
 * Integer result codes held as named constants, each named after its own value.
 */
package com.mirovio.xboss.constants;

/**
 * Since each name repeats its number, RESULT_CODE_10003 equals 10003. Code comparing results can
 * use these names in place of bare literals.
 */
public class ResultCodes {
	public static final int RESULT_CODE_8 = 8;
	public static final int RESULT_CODE_10 = 10;
	public static final int RESULT_CODE_10003 = 10003;
	public static final int RESULT_CODE_10004 = 10004;
	public static final int RESULT_CODE_10005 = 10005;
	public static final int RESULT_CODE_10006 = 10006;
	public static final int RESULT_CODE_10007 = 10007;
	public static final int RESULT_CODE_10009 = 10009;
	public static final int RESULT_CODE_10010 = 10010;
	public static final int RESULT_CODE_100011 = 100011;
	public static final int RESULT_CODE_10012 = 10012;
	public static final int RESULT_CODE_10013 = 10013;
	public static final int RESULT_CODE_10014 = 10014;
	public static final int RESULT_CODE_10015 = 10015;
	public static final int RESULT_CODE_10016 = 10016;

}
