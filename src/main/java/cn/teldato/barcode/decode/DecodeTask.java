/*
 * Declares a decode task's lifecycle (start, stop, pause, resume, release, reset, cancel),
 * synchronous and asynchronous ways to run it or fetch its value, a result and completion check,
 * and builders for SdkCallback outcomes.
 */
package cn.teldato.barcode.decode;

import cn.teldato.zzm.common.callback.SdkCallback;
import cn.teldato.zzm.common.result.ResultData;

public interface DecodeTask<ResultType> extends SdkCallback{

	void start();
	void stop();
	void pause();
	void resume();
	void release();
	void reset();
	void cancel();
	<T>T execute() throws Throwable;
	<T>T executeAsync() throws Throwable;
	<T>T fetch() throws Throwable;
	<T>T fetchAsync() throws Throwable;
	ResultData getResult();
	boolean isDone();
	<T> SdkCallback.Outcome createRequest();
	<T> SdkCallback.Outcome createResponse();
	<T> SdkCallback.Outcome createError();
}
