/*
 * Reports SDK initialisation to a ScannerView's handler. It first posts an init-start message.
 * When DecodeSettings.status is already "2" it posts success at once; otherwise it asks
 * CodeDecoder.getToken2 for a token and posts success or failure from the callback. The
 * constructor and init() run the same steps. Every post goes to the handler read from the view at
 * construction, and is skipped when that handler is null, which it is until the view has built its
 * DecodeHandler.
 */
package cn.teldato.barcode.decode;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.teldato.scan.CodeDecoder;
import cn.teldato.scan.DecodeCallback;
import cn.teldato.scan.DecodeSettings;
import cn.teldato.zzm.view.ScannerView;

import com.mirovio.xboss.R;

public final class DecodeHandler2 extends Handler{
	final Handler handler;
	private ScannerView view;

	/**
	 * Static, so all instances share it; it only holds the last message obtained.
	 */
	static Message sentMessage = null;

	DecodeHandler2( ScannerView view) {
		this.handler = view.getHandler();
		
        if (handler != null) {
        	Log.e("initHandle", "initstart");
			sentMessage = Message.obtain(handler, R.id.init_start);
			sentMessage.sendToTarget();
		}
        
    	// Status "2" is written by a successful token request below, so later constructions skip
    	// the token call.
    	if (DecodeSettings.status.equals("2")) {
			if (handler != null) {
				sentMessage = Message.obtain(handler,R.id.init_succeeded);
				sentMessage.sendToTarget();
			}
		}else {
			CodeDecoder.getToken2(DecodeSettings.getAppId(),
					DecodeSettings.getSecret(), DecodeSettings.getPackageName(),
					new DecodeCallback() {

						@Override
						public void onSuccess() {
							DecodeSettings.status = "2";
							if (handler != null) {
								sentMessage = Message.obtain(handler,R.id.init_succeeded);
								sentMessage.sendToTarget();
							}
						}

						@Override
						public void onError(String errorCode, String errorMessage) {
							// "-1" is not "2", so the next construction requests the token again.
							DecodeSettings.status = "-1";
							if (handler != null) {
								// The failure message carries the error code and text in a
								// DecodeResult as its obj.
								sentMessage = Message.obtain(handler,R.id.init_failure, new DecodeResult(errorCode,errorMessage));
								sentMessage.sendToTarget();
							}
						}
					});
		}
	}

	private void init() {
        if (handler != null) {
        	Log.e("initHandle", "initstart");
			sentMessage = Message.obtain(handler, R.id.init_start);
			sentMessage.sendToTarget();
		}
        
    	if (DecodeSettings.status.equals("2")) {
			if (handler != null) {
				sentMessage = Message.obtain(handler,R.id.init_succeeded);
				sentMessage.sendToTarget();
			}
		}else {
			CodeDecoder.getToken2(DecodeSettings.getAppId(),
					DecodeSettings.getSecret(), DecodeSettings.getPackageName(),
					new DecodeCallback() {

						@Override
						public void onSuccess() {
							DecodeSettings.status = "2";
							if (handler != null) {
								sentMessage = Message.obtain(handler,R.id.init_succeeded);
								sentMessage.sendToTarget();
							}
						}

						@Override
						public void onError(String errorCode, String errorMessage) {
							DecodeSettings.status = "-1";
							if (handler != null) {
								sentMessage = Message.obtain(handler,R.id.init_failure, new DecodeResult(errorCode,errorMessage));
								sentMessage.sendToTarget();
							}
						}
					});
		}
	}

}
