/*
 * Holds mutable static host names and a port, starting from defaults that applyEnvironment can
 * overwrite for environments 0 to 3.
 */
package com.mirovio.xboss;

public class HostConfig {
    public static String mallHost = "mall.shop.example"; // 新商城http host
    public static String chatHost = "chat.shop.example";
    public static String openfireHost = "openfire.shop.example";
    public static String osHost = "os.shop.example";
    public static int    port     = 9913;

    /**
     * 应用环境
     */
    public static void applyEnvironment(int environment) {
        // Values other than 0 to 3 match no branch and leave the current hosts unchanged; osHost
        // changes only for 0, so applyEnvironment(1) keeps whatever osHost was set before.
        if(0 == environment) {
            mallHost = "mall.sys.example:9191";
            chatHost = "chat.sys.example:8181";
            openfireHost = "openfire.sys.example";
            osHost = "192.168.5.125:8080";
            port = 9913;
        }

        if(1 == environment) {
            mallHost = "192.168.5.117:9080";
            chatHost = "192.168.5.117:9080";
            openfireHost = "192.168.5.114";
            port     = 9913;
        }

        if(2 == environment) {
            mallHost = "192.168.9.233:9018";
            chatHost = "192.168.5.117:9080";
            openfireHost = "192.168.5.114";
            port     = 9913;
        }

        if(3 == environment) {
            mallHost = "192.168.9.210:9018";
            chatHost = "192.168.5.117:9080";
            openfireHost = "192.168.5.114";
            port     = 9913;
        }
    }
}
