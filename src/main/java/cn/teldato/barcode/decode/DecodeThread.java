/*
 * Runs a looper thread whose handler, a FrameDecodeHandler, decodes camera frames away from the
 * caller's thread. run builds the handler before opening the latch, so getHandler, called from
 * another thread, blocks until the handler exists.
 */
package cn.teldato.barcode.decode;

import android.os.Handler;
import android.os.Looper;

import cn.teldato.zzm.view.ScannerView;

import java.util.concurrent.CountDownLatch;

/**
 * 启动解码，只会初始化 创建线程
 */
final class DecodeThread extends Thread
{
  private static String BARCODE_BITMAP_KEY = "barcode_bitmap";
  private Handler handler;
  private final ScannerView scannerView;
  private final CountDownLatch handlerReady;

  DecodeThread(ScannerView paramScannerView)
  {
    this.scannerView = paramScannerView;
    this.handlerReady = new CountDownLatch(1);
  }

  /**
   * If the wait is interrupted, the field is returned as it stands and may still be null.
   */
  final Handler getHandler() {
    try
    {
      this.handlerReady.await();
      return this.handler; 
      } catch (InterruptedException localInterruptedException) {
    	  
      }
    return this.handler;
  }

  public final void run() {
	//内部Handler  分解消息队列处理
    Looper.prepare();
    this.handler = new FrameDecodeHandler(this.scannerView);
    this.handlerReady.countDown();
    Looper.loop();
  }
}
