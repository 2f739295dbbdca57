/*
 * Runs blocking GET requests through the shared OkHttp client from OkHttpClientManager. doGet2
 * hands back the response body as a stream, and getBodyLength returns the body's declared length.
 * Both call execute on the calling thread, so they must run off Android's main thread.
 */
package com.mirovio.xboss.http;

import android.content.Context;

import com.djb.library.network.OkHttpClientManager;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {
  private static HttpUtils httpUtils;
  private static final String Tag = HttpUtils.class.getSimpleName();
  private Context mContext;


  private HttpUtils(Context context) {
    this.mContext = context;
  }

  /**
   * 功能：获取当前实例化对象
   */
  public synchronized static HttpUtils getInstance(Context context) {
    if (httpUtils != null) {
      httpUtils = null;
    }
    httpUtils = new HttpUtils(context);
    return httpUtils;
  }

  public InputStream doGet2(String url) throws Exception {
    InputStream inStream = null;
    try {
      Request request = new Request.Builder()
              .url(url)
              .tag(url)
              .build();

      Call call = OkHttpClientManager.getInstance().getOkHttpClient().newCall(request);
      Response response = call.execute();

      // Only a 2xx status yields a stream; any other status returns null. The caller owns the
      // returned stream and must close it.
      if (response.isSuccessful()) {
        inStream = response.body().byteStream();
      }
    } catch (Exception e) {
      throw e;
    }
    return inStream;
  }

  public long getBodyLength(String url) throws Exception {
    Request request = new Request.Builder()
            .url(url)
            .tag(url)
            .build();

    Call call = OkHttpClientManager.getInstance().getOkHttpClient().newCall(request);
    Response response = call.execute();
    try {
      // contentLength is -1 when the server sends no length. The status is not checked, so an
      // error body's length is returned as well.
      return response.body().contentLength();
    } finally {
      response.body().close();
    }
  }

}
