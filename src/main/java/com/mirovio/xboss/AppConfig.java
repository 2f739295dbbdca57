/*
 * All four fields are static and mutable, so a value set by one screen is seen by every reader in
 * the process.
 */
package com.mirovio.xboss;

/**
 * Name the IP screen uses for constants.AppConfig, plus the four addresses it edits: the mall
 * host, the chat host, the XMPP host and the XMPP port.
 */
public class AppConfig extends com.mirovio.xboss.constants.AppConfig {
    public static String ip;
    public static String chatIp;
    public static String chatServerHost;
    public static int chatServerPort;
}
