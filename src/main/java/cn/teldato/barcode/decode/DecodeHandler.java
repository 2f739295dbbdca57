/*
 * Drives the scan cycle on the thread that owns it and turns result codes into ScannerView
 * callbacks. Once the decoder library reports it is ready, it starts a DecodeThread, starts the
 * camera preview and requests a frame. An empty decode sends code 1 back, which requests the next
 * frame, so scanning loops until a success or failure code arrives. Success and offline failure
 * stop the preview and the worker threads through quitSynchronously. A DecodeThread2 is started at
 * construction and is quit there too.
 */
package cn.teldato.barcode.decode;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.teldato.zzm.view.ScannerView;

import com.mirovio.xboss.R;

import org.json.JSONObject;

/**
 * 解码处理   创建了解码线程 DecodeThread
 *
 */
public final class DecodeHandler extends Handler {
	
  private static final String TAG = DecodeHandler.class.getSimpleName();
  //帧解码线程
  private DecodeThread decodeThread;
  //预览线程
  private final DecodeThread2 previewThread;
  private final ScannerView scannerView;
  private CameraManager cameraManager;
  
  private String lastResult;

  public DecodeHandler(ScannerView scannerView, CameraManager cameraManager) {
    this.scannerView = scannerView;
    this.cameraManager=cameraManager;
    //开启预览检测线程
    this.previewThread = new DecodeThread2(scannerView);
    this.previewThread.start();
  }
  
  
  
  @Override
  public final void handleMessage(Message message) {
	    JSONObject obj;
	    DecodeResult result;
	    
	    switch (message.what)
	    {
	    //停止当前解码，并进入下一次循环解码状态
	    case RESTART_PREVIEW:
	      // Code 1 comes from FrameDecodeHandler when a frame gives no result, so this requests
	      // the next frame.
	      restartPreview();
	      break;
	    case DECODEFRAME_QUIT:// 对传过来的Message withRestartPreview
	      Log.d(TAG, "Got restart preview message");
	      restartPreview();
	      break;
	    //扫描成功，界面告知用户
	    case DECODEFRAME_SUCCESS:
	      Log.d(TAG, "Got decode succeeded message");
	      
	      obj  = (JSONObject)message.obj;
	      //回调通知使用者扫描成功
	      this.scannerView.notifyOfflineDecoded(obj.toString());
	      // Ends the scan after one result, so later frames are not decoded.
	      quitSynchronously();
	      break;
	    //扫描失败，界面告知用户
	    case DECODEFRAME_FAIL:
	      result = (DecodeResult)message.obj;
	      
	      //回调通知用使者扫描失败
	      this.scannerView.notifyDecodeFailure(result.getCode(), result.getMessage());
	      quitSynchronously();
	      break;
	    case ONLINE_SUCCESS:
	    	Log.d("zcode", "##################   start  ##########################");
	    	Log.d("zcode", "在线解码成功----"+message.obj);
	    	obj  = (JSONObject)message.obj;
	    	Log.d("zcode", "##################   end   ##########################");
	        //回调通知使用者扫描成功
	        this.scannerView.notifyOnlineDecoded(obj.toString());
	        quitSynchronously();
	      break;
	    case ONLINE_FAIL:
	      result = (DecodeResult)message.obj;
	      //回调通知用使者扫描失败
	      this.scannerView.notifyDecodeFailure(result.getCode(), result.getMessage());
	      // Unlike the offline failure, this case does not call quitSynchronously, so the preview
	      // and the threads keep running.
	      break;
	      
	    //扫描开始时进行界面处理，准备工作
	    case NOTIFY_DECODE_START:
	      Object obje  = message.obj;
	      this.scannerView.notifyDecodeStart();
	      break;
	      
	    //解码器，初始化开始
	    case CODE_LIB_INITING://初始化中
	    	this.scannerView.notifyInitStart();
	      break;
	      
	    //解码器，初始化完成事件
	    case CODE_LIB_INITED://完成解码初始化，启动预览解码
	      try{
	    	  this.scannerView.notifyInitSuccess();
		      // The thread must exist before restartPreview runs, because restartPreview only
		      // hands frames to it when it is not null.
		      decodeThread = new DecodeThread(this.scannerView);
		      decodeThread.start();
		      this.cameraManager.startPreview();
		      restartPreview();
	      }catch(Exception e){
	    	  
	      }
	      
	      break;
	      
	    //解码器，初始化失败
	    case CODE_LIB_INIT_FAIL://解码器初始化失败
	      result = (DecodeResult)message.obj;
	      this.scannerView.notifyInitFailure(result.getCode(), result.getMessage());
	      break;
	    }
  }

  /**
   * 停止扫描线程，清空队列消息
   */
  public final void quitSynchronously() {
    cameraManager.stopPreview();
    previewThread.quit();

    if (decodeThread != null) {
      // Code 10 is the quit code FrameDecodeHandler checks: it clears its running flag and stops
      // the thread's looper.
      Message.obtain(decodeThread.getHandler(), 10).sendToTarget();
      try {
        // Waits at most 500 ms for the thread to end; an interrupt ends the wait early and is
        // ignored.
        decodeThread.join(500L);
      }
      catch (InterruptedException localInterruptedException) {
      }
    }
    // Drops results already queued, so none reaches ScannerView after the scan has stopped;
    // failure code 4 is not removed here.
    removeMessages(DECODEFRAME_SUCCESS);
    removeMessages(ONLINE_SUCCESS);
    removeMessages(ONLINE_FAIL);    
  }

  //重新回到初始扫描状态
  private void restartPreview() {
    // getHandler blocks until the decode thread has built its handler, so the frame request always
    // targets that thread's queue.
    if (decodeThread != null) {
      //绑定handler
      cameraManager.requestPreviewFrame(decodeThread.getHandler()); 
    }
    scannerView.refreshViewfinder();
    // Auto focus is requested again on every restart, with this handler passed in.
    cameraManager.requestAutoFocus(this);
  }
  
  
  
  
  
  /**
   * Codes 1, 3, 4 and 5 must stay equal to the same-named constants in FrameDecodeHandler, which
   * posts them to ScannerView's handler.
   */
  private static final int RESTART_PREVIEW = 1;
	private static final int DECODEFRAME_QUIT = 2;
	private static final int DECODEFRAME_SUCCESS = 3;
	private static final int DECODEFRAME_FAIL = 4;
	private static final int ONLINE_SUCCESS = 5;
	
	private static final int ONLINE_FAIL = 7;
	
	private static final int NOTIFY_DECODE_START = 8;
	
	// The init codes are the ids DecodeHandler2 sends.
	private static final int CODE_LIB_INITING = R.id.init_start;
	private static final int CODE_LIB_INITED = R.id.init_succeeded;
	private static final int CODE_LIB_INIT_FAIL = R.id.init_failure;
}
