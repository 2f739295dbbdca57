/*
 * Hands a single camera preview frame to a handler. setHandler() arms it with a target and a
 * message code. The next onPreviewFrame() then sends the frame bytes, with the preview width and
 * height as arg1 and arg2, and disarms it. Frames that arrive while it is unarmed, or before a
 * resolution is known, are only logged.
 */
package cn.teldato.barcode.decode;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;

final class PreviewCallbackImpl implements Camera.PreviewCallback {

	private static final String TAG = PreviewCallbackImpl.class.getSimpleName();

	private final ResolutionProvider resolutionProvider;

	private Handler handler;

	private int messageWhat;

	PreviewCallbackImpl(ResolutionProvider resolutionProvider) {
		this.resolutionProvider = resolutionProvider;
	}

	final void setHandler(Handler handler, int message) {
		this.handler = handler;
		this.messageWhat = message;
	}

	@Override
	public final void onPreviewFrame(byte[] data, Camera camera) {
		Point previewResolution = resolutionProvider.getResolution();
		Handler QRHandler = handler;
		if (previewResolution != null && QRHandler != null) {
			QRHandler.obtainMessage(messageWhat,
					previewResolution.x, previewResolution.y, data)
					.sendToTarget();
			// Clearing the handler means each setHandler() yields at most one frame message.
			handler = null;
		} else {
			Log.d(TAG,
					"Got preview callback, but no handler or resolution available");
		}
	}
}
