/*
 * Maps string error codes to message texts for DecodeCallback.onError, DecodeResult and
 * ScannerView.notifyDecodeFailure. The static block fills the map once, when the class loads.
 */
package cn.teldato.scan;

import java.util.HashMap;
import java.util.Map;

public final class ErrorMessages {
	private static String apiVersion = "1.01";
	private static char keyCharOne = '1';
	private static char keyCharTwo = '2';
	private static char keyCharThree = '3';
	private static int STATE_1 = 0x1;
	private static int STATE_2 = 0x2;
	private static int STATE_3 = 0x3;
	private static int STATE_4 = 0x4;
	private static int STATE_5 = 0x5;
	private static int STATE_6 = 0x6;
	private static int STATE_7 = 0x7;
	private static int STATE_8 = 0x8;
	private static int STATE_9 = 0x9;
	private static int STATE_10 = 0xa;
	private static int STATE_11 = 0xb;
	private static int STATE_12 = 0xc;
	private static int STATE_13 = 0xd;

	private static int STATE_11_ALT = 0xb;

	private static int FLAG_1 = 0x1;
	private static int FLAG_2 = 0x2;
	private static int FLAG_4 = 0x4;
	private static int FLAG_8 = 0x8;

	private static String EMPTY_TEXT_A = "";
	private static String EMPTY_TEXT_B = "";
	/**
	 * HashMap.get returns null for a code that has no entry, so any new code used in CodeDecoder
	 * needs an entry here for callers to get a message.
	 */
	public static Map<String, String> messages = new HashMap<String, String>();
	static {
		// Codes from "10" to "110" are raised by the client itself. The 3000, 6000, 7000 and 9000
		// entries match the server errcode values that the decode methods forward.
		messages.put("10", "ZZMCode未配置appKey");
		messages.put("20", "");
		messages.put("30", "");
		messages.put("40", "");
		messages.put("50", "");
		messages.put("60", "解码失败，无该码的解码权限");
		messages.put("70", "解码失败，不存在码值");
		messages.put("80", "");
		messages.put("90", "获取配置信息为空");
		messages.put("100", "解码失败，token无效");
		messages.put("110", "");

		messages.put("3001", "用码企业不存在");
		messages.put("3002", "用码企业被禁用");
		messages.put("3003", "用码企业已过期");
		messages.put("3004", "用码企业已过期");
		messages.put("6001", "");
		messages.put("6002", "");
		messages.put("6003", "");
		messages.put("6004", "");
		messages.put("6005", "");
		messages.put("7001", "");
		messages.put("7002", "");
		messages.put("7003", "");
		messages.put("7004", "");
		messages.put("7005", "");
		messages.put("9001", "");
		messages.put("9002", "");
		messages.put("9003", "");
		messages.put("9004", "码开发者不存在");
		messages.put("9005", "码开发者被禁用");
		messages.put("9006", "码开发者已过期");
		messages.put("9007", "码开发者被锁定");
		messages.put("9008", "码开发者已下线");
	}
}
