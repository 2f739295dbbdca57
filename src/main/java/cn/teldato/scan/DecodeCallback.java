/*
 * Receives initialization results: onSuccess, or onError with an ErrorMessages code.
 */
package cn.teldato.scan;

public abstract class DecodeCallback {

	/**
	 * 初始化解码器成功后回调
	 */
	public abstract void onSuccess();

	/**
	 * 失败后回调
	 */
	public abstract void onError(String errCode, String errMsg);
}
