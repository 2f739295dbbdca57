/*
 * Pairs a request entity with a reflective Type, both fixed at construction and readable by
 * subclasses.
 */
package cn.teldato.net.factory;

import cn.teldato.zzm.net.http.ResultData;

import java.lang.reflect.Type;

/**
 * 请求Handler：一个请求实体和它的数据加载器。
 */
public abstract class RequestHandler {

    protected final ResultData entity;
    protected final Type loader;

    protected RequestHandler(ResultData entity, Type loader) {
        this.entity = entity;
        this.loader = loader;
    }
}
