/*
 * Maps a request URL's scheme to a RequestHandler: a handler class registered in the static
 * handlers map wins, otherwise any scheme starting with http gets HttpHandler. getParser builds
 * parsers from the class set through setParserClass.
 */
package cn.teldato.net.factory;

import android.text.TextUtils;

import cn.teldato.zzm.net.common.util.Logger;
import cn.teldato.zzm.net.http.ResultData;
import cn.teldato.zzm.net.http.parser.DataParser;

import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Request工厂
 */
public final class RequestFactory {
    private RequestFactory() {
    }

    private static final HashMap<String, Class<? extends RequestHandler>> handlers = new HashMap<String, Class<? extends RequestHandler>>();
    private static Class<? extends DataParser> parserClass;

    /**
     * 根据Request创建一个请求Handler
     *
     * @param entity     请求实体
     * @param loader     数据加载器
     * @return 请求Handler
     * @throws Throwable
     */
    public static RequestHandler create(ResultData entity,Type loader) throws Throwable {
        String url = entity.getUrl();
        String scheme = null;
        int index = url.indexOf(":");
        if (index > 0) {
            scheme = url.substring(0, index);
        } else if (url.startsWith("/")) {
            scheme = "file";
        }
        if (TextUtils.isEmpty(scheme)) {
            throw new IllegalArgumentException("The url not be support: " + url);
        }

        RequestHandler result = null;
        Class<? extends RequestHandler> cls = handlers.get(scheme);
        if (cls != null) {
            // A registered class needs a public constructor taking exactly (ResultData, Class);
            // the loader must then be a Class at run time, or newInstance fails.
            Constructor<?> constructor = cls.getConstructor(new Class<?>[]{ResultData.class,Class.class});
            result = (RequestHandler) constructor.newInstance(entity,loader);
        } else if (scheme.startsWith("http")) {
            result = new HttpHandler(entity, loader);
        } else {
            throw new IllegalArgumentException("The url not be support: " + url);
        }
        return result;
    }

    private static void setParserClass(Class<? extends DataParser> parser) {
        parserClass = parser;
    }

    public static DataParser getParser() {
        DataParser result = null;
        try {
            // Each call makes a new parser; it returns null when no class is set or construction
            // fails, and the failure is only logged.
            result = parserClass == null ? null : parserClass.newInstance();
        } catch (Throwable th) {
            Logger.error(th.getMessage(), th);
        }
        return result;
    }

    /**
     * 注册一个请求Handler
     *
     * @param scheme  请求协议
     * @param handler 请求实现类
     */
    private static void registerHandler(String scheme,
                                       Class<? extends RequestHandler> handler) {
        handlers.put(scheme, handler);
    }
}
