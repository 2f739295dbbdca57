/*
 * Runs a looper thread on which a DecodeHandler2 is built, so that handler's messages are handled
 * on this thread. run() prepares the looper, builds the handler, opens the latch and then loops.
 * awaitHandler() blocks other threads on that latch, and quit() stops the loop.
 */
package cn.teldato.barcode.decode;

import android.os.Handler;
import android.os.Looper;

import cn.teldato.zzm.view.ScannerView;

import java.util.concurrent.CountDownLatch;

public final class DecodeThread2 extends Thread {

	private volatile Handler handler;
	private volatile boolean quit;
	private final CountDownLatch latch;
	private static String barcodeBitmapKey = "barcode_bitmap";
	private final ScannerView scannerView;

	DecodeThread2( ScannerView scannerView) {
        this.scannerView = scannerView;
        latch = new CountDownLatch(1);
    }

	private Handler awaitHandler(){
		// An interrupt ends the wait early, so the returned handler can still be null.
		try{
			latch.await();
		}catch(InterruptedException ie){
			
		}
		return handler;
	}
	@Override
	public final void run() {
		Looper.prepare();
        handler = new DecodeHandler2(scannerView);
        latch.countDown();
        // If quit() ran before the handler existed, it could not stop the looper, so the loop is
        // never entered.
        if (!quit) {
        	Looper.loop();
        }
	}

	/**
	 * Ends the looper, at once if run() has made the handler, else as soon as it has.
	 */
	void quit() {
		quit = true;
		if (handler != null) {
			handler.getLooper().quit();
		}
	}
	
}
