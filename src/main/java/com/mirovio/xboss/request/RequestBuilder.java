package com.mirovio.xboss.request;

/**
 * Name the legacy screens use for ParamsBuilder.
 */
public class RequestBuilder extends ParamsBuilder {
}
