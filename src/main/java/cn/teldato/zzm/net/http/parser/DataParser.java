/*
 * Holds no state; the public no-argument constructor is its only member.
 */
package cn.teldato.zzm.net.http.parser;

/**
 * 响应数据解析器；RequestFactory 通过无参构造创建。
 */
public class DataParser {

    public DataParser() {
    }
}
