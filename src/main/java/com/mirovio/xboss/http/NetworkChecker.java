package com.mirovio.xboss.http;

/**
 * Name the legacy screens use for NetworkState.
 */
public class NetworkChecker extends NetworkState {
}
