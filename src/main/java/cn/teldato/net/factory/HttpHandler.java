/*
 * Adds nothing to RequestHandler; its constructor only passes the entity and the loader type
 * through.
 */
package cn.teldato.net.factory;

import cn.teldato.zzm.net.http.ResultData;

import java.lang.reflect.Type;

/**
 * http/https 请求的Handler（RequestFactory 对 http 开头的协议的默认实现）。
 */
public class HttpHandler extends RequestHandler {

    public HttpHandler(ResultData entity, Type loader) {
        super(entity, loader);
    }
}
