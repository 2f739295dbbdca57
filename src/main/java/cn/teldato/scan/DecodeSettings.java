/*
 * Holds process-wide static state and is never instantiated. Any code can read and write these
 * fields directly, so their values last only while the process lives.
 */
package cn.teldato.scan;

import java.util.HashMap;

/**
 * 扫码SDK的全局状态：开发者凭证、token、解码范围、解码方式和手机信息。
 */
public final class DecodeSettings {

    /**
     * "1" 初始化中, "2" 初始化成功, "-1" 初始化失败
     */
    public static String status = "1";
    public static String appId;
    public static String secret;
    public static String packageName;
    public static String token;
    public static String expiresIn;
    public static String lastError = "";
    public static String netType = "";
    public static String appPlatform = "";
    public static String phoneType = "";
    /**
     * app_init 返回的解码范围，如 "1|2|3"
     */
    public static String decodeScope;
    /**
     * app_init 返回的解码方式："1" 离线解码, "0" 在线解码
     */
    public static String decodeType;
    /**
     * 允许解码的码类型，键和值都是解码结果的类型字符（"1" 一维码, "2" 真知码, "3" 二维码）
     */
    public static final HashMap<String, String> decodeScopeMap = new HashMap<String, String>();

    private DecodeSettings() {
    }

    public static String getAppId() {
        return appId;
    }

    public static String getSecret() {
        return secret;
    }

    public static String getPackageName() {
        return packageName;
    }

    /**
     * 保存开发者凭证并回到初始化中状态；token 和解码范围在相机打开后由 DecodeHandler2 重新获取。
     */
    public static void setCredentials(String appKey, String appToken) {
        appId = appKey;
        secret = appToken;
        status = "1";
        // Only status and the scope map are reset; token, expiresIn and decodeType keep their old
        // values until they are replaced.
        decodeScopeMap.clear();
    }
}
