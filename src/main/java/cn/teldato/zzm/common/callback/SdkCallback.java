package cn.teldato.zzm.common.callback;

/**
 * 扫码SDK回调。
 */
public interface SdkCallback {

    /**
     * 请求、响应或错误的处理结果。
     */
    interface Outcome {
    }
}
