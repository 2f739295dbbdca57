/*
 * Decodes camera frames on the decode thread's looper and reports each outcome to ScannerView's
 * handler as a message code. A frame message carries the raw data, with its width in arg1 and its
 * height in arg2. The centred region sized to the framing rectangle is cut out and passed to the
 * native decoder. An empty result asks for a new frame. A decoded one is split into a type digit
 * and code text, checked against the allowed types, then reported as offline success, online
 * success or a code 60 failure, or sent for online decoding. The quit code stops the looper.
 */
package cn.teldato.barcode.decode;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.teldato.scan.CodeDecoder;
import cn.teldato.scan.DecodeSettings;
import cn.teldato.scan.ErrorMessages;
import cn.teldato.zzm.view.ScannerView;

import com.chinawidth.zzmandroid.ZZMJni;

import org.json.JSONObject;

/**
 * 解码消息队列处理器
 *
 */
final class FrameDecodeHandler extends Handler
{
  private static final String TAG = FrameDecodeHandler.class.getSimpleName();
  private final Handler resultHandler;
  /**
   * Cleared by the quit code, after which any queued frames are ignored.
   */
  private boolean running = true;
  private final ScannerView scannerView;
  private ZZMJni decoder =null;
  private Message message;


  
  
  FrameDecodeHandler(ScannerView paramScannerView)
  {
    this.scannerView = paramScannerView;
    this.resultHandler = this.scannerView.getHandler();
    
    // The constructor runs inside DecodeThread.run, so the native decoder is created on the decode
    // thread.
    decoder= new ZZMJni();
  }

  public final void handleMessage(Message message)
  {
    if (!this.running) {
      return;
    }
    switch (message.what)
    {
    //开始解码
    case DECODEFRAME_START:
      byte[] data = (byte[])message.obj;
      //解码文件
      decodeFrame(data, message.arg1, message.arg2);//message.arg1  预览图像宽
      break;
    //结束解码
    case DECODEFART_QUIT:
      this.running = false;
      // Ends Looper.loop in DecodeThread.run, which lets that thread finish.
      Looper.myLooper().quit();
    }
  }

  
  
  /**
   * 解码文件
   * @param data  预览数据
   * @param paramInt2  预览宽
   * @param paramInt3  预览高
   */
  private void decodeFrame(byte[] data, int paramInt2, int paramInt3)
  {
	  
	  String codeType = "illegalCode";
	  
    String result = "";
    String resultCode = "";
    byte[] mCropData = null;
    String mode = null;
    try
    {    	
      Rect localRect = this.scannerView.getFramingRect();  //裁切区域
      Point localPoint = this.scannerView.getPreviewSize(); //预览大小
      
      // The crop spans the rectangle's height across the frame width and its width down the frame
      // height, each scaled by the frame-to-preview ratio. For example, a 1280x720 frame with a
      // 1280x720 preview size and a rectangle 400 wide and 300 high gives cropWidth 300,
      // cropHeight 400, top 160 and left 490. The crop is centred in the frame, not placed at the
      // rectangle's position.
      int cropWidth = localRect.height() * paramInt2 / localPoint.x;
      int cropHeight = localRect.width() * paramInt3 / localPoint.y;
      int top = (paramInt3 - cropHeight) / 2;
      int left = (paramInt2 - cropWidth) / 2;
      // Sized for 1.5 bytes per pixel: a full luma plane plus a chroma plane of half the rows, so
      // 300x400 gives 180000 bytes.
      mCropData = new byte[cropWidth * cropHeight * 3 >> 1];
      
      //复制亮度数据
      int row = 0;
      // Starts at source row top; left is added per column, so each row copies the bytes from left
      // to left+cropWidth-1.
      int srcOffset = top * paramInt2;
      int dstOffset = 0;
      while (row < cropHeight)
      {
        for (int col = 0; col < cropWidth; col++)
        {
          mCropData[dstOffset + col] = data[srcOffset + col + left];
        }
        row++;
        srcOffset += paramInt2;
        dstOffset += cropWidth;
      }
      
      //复制色度数据（位于亮度数据之后，行数减半）
      srcOffset = (top / 2 + top % 2) * paramInt2 + paramInt2 * paramInt3;
      row = 0;
      // Chroma bytes go after the crop's luma bytes. The source offset set above skips the
      // width*height luma plane and starts at chroma row top/2 rounded up, so top 160 gives row 80
      // and top 161 gives 81.
      dstOffset = cropWidth * cropHeight;
      while (row < cropHeight / 2)
      {
        for (int col = 0; col < cropWidth; col++)
        {
          mCropData[dstOffset + col] = data[srcOffset + col + left];
        }
        row++;
        srcOffset += paramInt2;
        dstOffset += cropWidth;
      }
      
      // Decoding uses only the cropped buffer and its size, not the full frame.
      result = decoder.decode(mCropData, cropWidth, cropHeight);
      
      if ((result==null) || ("".equals(result))) {//解码失败
        // No result sends code 1, which makes DecodeHandler request the next frame; this keeps
        // scanning in a loop.
        message = Message.obtain(this.resultHandler, RESTART_PREVIEW);
        message.sendToTarget();
        return;
      }
      
      Log.e("zcode", "result:"+"["+result+"]");
      
      // The first character after trimming names the type: '1' gives barCode, '2' zzmCode, '3'
      // qrCode and anything else illegalCode. For example, "3ABC" gives qrCode with code text
      // "ABC".
      char codeType1 = result.trim().charAt(0);
      switch(codeType1){
  	    case '1':codeType = "barCode";break;
  	    case '2':codeType = "zzmCode";break;
  	    case '3':codeType = "qrCode";break;    	
  	    default:codeType = "illegalCode";break;
  	   }
      
      Log.e("codeSort", "codeSort:"+"["+codeType+"]");

      Log.e("zcode", "codeType:"+"["+codeType1+"]");

      resultCode = result.trim().substring(1);

      Log.e("zcode", "resultCode:"+"["+resultCode+"]");

      // Mode "1" reports offline and "0" online. Any other value, null included, sends no message,
      // so no new frame is requested.
      mode = DecodeSettings.decodeType;
      
      if( mode!=null && mode.equals("1")){
      	
      	Log.e("zcode", "codeType:"+"["+"离线"+"]");
      	
      	Log.e("zcode", "codeType:"+"["+"有权限"+"]"+DecodeSettings.decodeScopeMap);
      	
      	// A type is allowed only when the scope map holds a non-empty entry keyed by its digit;
      	// otherwise failure code 60 is sent with the message looked up for that code.
      	if(TextUtils.isEmpty(DecodeSettings.decodeScopeMap.get(String.valueOf(codeType1)))){
      		Log.e("zcode", "codeType:"+"["+"无权限"+"]");
      		//无权限
      		message = Message.obtain(resultHandler, DECODEFRAME_FAIL,new DecodeResult("60", ErrorMessages.messages.get("60")));
              message.sendToTarget();
              return;
      		
      	}else
      		Log.e("zcode", "codeType:"+"["+"有权限"+"]");
      	
      	message = Message.obtain(resultHandler, DECODEFRAME_SUCCESS);
          JSONObject publicCodeResult = new JSONObject();
          publicCodeResult.put("codeType", codeType);
          publicCodeResult.put("code", resultCode);
          message.obj = publicCodeResult;
          message.sendToTarget();
          
      }else if(mode!=null && mode.equals("0")){
      	Log.e("zcode", "codeType:"+"["+"在线"+"]");
      	
      	if(TextUtils.isEmpty(DecodeSettings.decodeScopeMap.get(String.valueOf(codeType1)))){
      		
      		//无权限
      		message = Message.obtain(resultHandler, DECODEFRAME_FAIL,new DecodeResult("60", ErrorMessages.messages.get("60")));
              message.sendToTarget();
              return;
      	}
      	
      	// Only type '2' goes to CodeDecoder.decodeOnline, with the location joined as
      	// latitude|longitude, the device and region values, resultHandler and the view.
      	if(String.valueOf(codeType1).equals("2")){//真知码在线解码
      	
      		Log.e("zcode", "codeType:"+"["+"真知码---"+"在线解码"+"]");
      	
      		CodeDecoder.decodeOnline(resultCode, codeType, scannerView.getLatitude()+"|"+scannerView.getLongitude(),
      				scannerView.getImei(), scannerView.getProvince(), scannerView.getCity(), resultHandler, false, scannerView);
      	
      	}else{
      		
      		Log.e("zcode", "codeType:"+"["+"其他"+"---"+"在线解码"+"]"+"---handler："+(resultHandler==null));
      		
      		// Other allowed types are reported as online success at once, with an empty url.
      		message = Message.obtain(resultHandler, ONLINE_SUCCESS);
              JSONObject onlineCodeResult = new JSONObject();
              onlineCodeResult.put("codeType", codeType);
      		onlineCodeResult.put("code", resultCode);
      		onlineCodeResult.put("url", "");
      		message.obj = onlineCodeResult;
      		message.sendToTarget();
  	        
      	}
      }
    }
    catch (Exception localException)
    {
      // Any exception from cropping, decoding or building the JSON is only logged; no message is
      // sent, so no next frame is requested.
      Log.e(TAG, " " + localException.getMessage());
    }
    
  }
  
  
  
  
  
  
  //重新预览指令
  private static final int RESTART_PREVIEW = 1;
  //离线解码成功
  private static final int DECODEFRAME_SUCCESS = 3;
  //解码失败（无权限）
  private static final int DECODEFRAME_FAIL = 4;
  //在线解码成功
  private static final int ONLINE_SUCCESS = 5;
  //解码文件指令
  private static final int DECODEFRAME_START = 9;
  //解码结束指令
  private static final int DECODEFART_QUIT = 10;
}
