/*
 * Holds a request URL that is fixed at construction and returned unchanged.
 */
package cn.teldato.zzm.net.http;

/**
 * 请求实体：请求地址。
 */
public class ResultData {

    private final String url;

    public ResultData(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
