/*
 * A layout that stacks a full-size SurfaceView for the camera preview under a transparent
 * viewfinder overlay, and drives scanning through CameraManager and DecodeHandler. startScanner()
 * makes a new CameraManager and opens the camera either at once, when the surface already exists,
 * or later from surfaceCreated(). initCamera2() then creates the DecodeHandler that getHandler()
 * returns. Decoded strings come back into decodeResult(), which splits off a leading type digit
 * and, based on the global DecodeSettings decode type and scope map, reports an offline result, an
 * online one or a failure through the listeners. restartScanner() runs stopScanner() first, so the
 * old handler is quit and the camera closed before a new CameraManager is made.
 */
package cn.teldato.zzm.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import cn.teldato.scan.CodeDecoder;
import cn.teldato.scan.DecodeSettings;
import cn.teldato.scan.ErrorMessages;
import cn.teldato.barcode.decode.CameraManager;
import cn.teldato.barcode.decode.DecodeHandler;
import cn.teldato.barcode.decode.OnDecodeListener;
import cn.teldato.barcode.decode.OnInitListener;
import cn.teldato.barcode.decode.ViewfinderView;

import com.mirovio.xboss.R;

import java.io.IOException;

import org.json.JSONObject;

@SuppressLint("ResourceAsColor")
public class ScannerView extends FrameLayout  implements SurfaceHolder.Callback{

	private static final String TAG = "ScannerView";
	/**
	 * Null until initCamera2() opens the camera, and again after stopScanner(); getHandler()
	 * returns it, so code that posts to getHandler() must allow for null.
	 */
	private DecodeHandler scanHandler;
	private CameraManager cameraManager;
	private ViewfinderView viewfinder;
	private Context context;
	/**
	 * Set by surfaceCreated() and cleared by surfaceDestroyed(); startScanner() uses it to choose
	 * between opening the camera now and waiting for the surface callback.
	 */
	private boolean hasSurface;
	private OnDecodeListener onDecodeListener = null;
	private OnInitListener onInitListener = null;
	private String appToken;
	/**
	 * Latitude and longitude default to "-1" and are joined as "latitude|longitude" for online
	 * decoding, giving "-1|-1" when never set.
	 */
	private String longitude = "-1";
	private String latitude = "-1";
	private String province = "";
	private String city = "";
	private String imei = "";
	private String appKey;
	private String packageName;
	private boolean partnerModule = false;
	private boolean partnerApp = false;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;

	private ScannerView(Context context) {
		super(context);
		this.context = context;
		initFromContext();
	}

	public ScannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initFromContext();
	}

	private ViewfinderView getViewfinder() {
		return viewfinder;
	}

	public CameraManager getCameraManager() {
		return cameraManager;
	}

	/**
	 * Returns the decode handler rather than the view's UI handler, so DecodeHandler2 and
	 * decodeResult() post their messages to the DecodeHandler.
	 */
	@Override
	public Handler getHandler() {
		return scanHandler;
	}

	public final boolean isPartnerModule() {
		return partnerModule;
	}

	private void setPartnerModule(boolean partnerModule) {
		this.partnerModule = partnerModule;
	}

	public final boolean isPartnerApp() {
		return partnerApp;
	}

	private void setPartnerApp(boolean partnerApp) {
		this.partnerApp = partnerApp;
	}
	
	@SuppressLint("ResourceAsColor")
	private void initFromContext() {
		// The partner flags below depend on exact package-name matches; any other package leaves
		// both false.
		packageName = context.getApplicationContext().getPackageName();

		if (packageName.equals("com.chinawidth.module.flashbuy")) {
			setPartnerModule(true);
		} else {
			setPartnerModule(false);
		}

		if (packageName.equals("com.mirovio.xboss")) {
			setPartnerApp(true);
		} else {
			setPartnerApp(false);
		}

		CodeDecoder.collectNetworkInfo(context);
		Log.e("spkn", packageName);
		// The SurfaceView is added before the viewfinder, so the FrameLayout draws the overlay on
		// top of the preview.
		LayoutParams plp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		plp.gravity = Gravity.CENTER;
		surfaceView = new SurfaceView(context);
		surfaceView.setLayoutParams(plp);
		addView(surfaceView);
		
		viewfinder = new ViewfinderView(context, null);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER;
		viewfinder.setLayoutParams(lp);
		viewfinder.setBackgroundColor(android.R.color.transparent);
		addView(viewfinder);
	}

	public void setViewFindView(ViewfinderView viewFinderView){
		// The replacement is added last, so it stays above the SurfaceView like the one it
		// replaces.
		removeView(this.viewfinder);
		this.viewfinder = viewFinderView;
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER;
		this.viewfinder.setLayoutParams(lp);
		this.viewfinder.setBackgroundColor(android.R.color.transparent);
		addView(this.viewfinder);
		this.invalidate();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.v(TAG, "onConfigurationChanged");
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Call by the SurfaceView instance when its surface is created.
	 * 
	 * @param holder
	 *            The surface holder that can access the surface.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// On a first creation, a null holder is only logged here; initCamera2() then throws
		// IllegalStateException for it.
		if (holder == null) {
			Log.e(TAG,
					"*** WARNING *** surfaceCreated() gave us a null surface!");
		}
		// Only the first creation opens the camera; further calls are ignored until
		// surfaceDestroyed() clears the flag.
		if (!hasSurface) {
			hasSurface = true;
			initCamera2(holder);
		}
	}

	/**
	 * Call by the SurfaceView instance when its surface is destroyed.
	 * 
	 * @param holder
	 *            The surface holder.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Log.d(TAG, "[ZZM \ufffd\ufffd\u03e2]:surfaceChanged( width="+width+" height="+height);
	}

	/**
	 * Each notify method does nothing when no listener has been registered.
	 */
	public final void notifyOfflineDecoded(String result) {
		if (onDecodeListener != null)
			onDecodeListener.onDecodeOffLineSucess(result);
	}

	public final void notifyOnlineDecoded(String result) {
		if (onDecodeListener != null)
			onDecodeListener.onDecodeOnLineSucess(result);
	}

	public final void notifyDecodeFailure(String errorCode, String errorMessage) {
		if (onDecodeListener != null)
			onDecodeListener.onDecodeFailur(errorCode, errorMessage);
	}

	public final void notifyDecodeStart() {
		if (onDecodeListener != null)
			onDecodeListener.onDecodeStart();
	}

	public final void notifyInitStart() {
		if (onInitListener != null)
			onInitListener.onInitStart();
	}

	public final void notifyInitSuccess() {
		if (onInitListener != null)
			onInitListener.onInitSucess();
	}

	public final void notifyInitFailure(String errorCode, String errorMessage) {
		if (onInitListener != null)
			onInitListener.onInitFailur(errorCode, errorMessage);
	}

	public void setOnDecodeListener(OnDecodeListener onDecodeListener) {
		this.onDecodeListener = onDecodeListener;
	}

	public void setOnInitListener(OnInitListener onInitListener) {
		this.onInitListener = onInitListener;
	}

	public void startScanner() {
		// CameraManager opens and closes the camera
		cameraManager = new CameraManager(context);
		viewfinder.setCameraManager(cameraManager);
		
		surfaceHolder = surfaceView.getHolder();
	
		// With a live surface, surfaceCreated() will not fire again, so the camera is opened here;
		// clearing scanHandler makes initCamera2() build a fresh DecodeHandler.
		if (hasSurface) {
			// The surface still exists, so surfaceCreated() won't be called;
			// init the camera here.
			scanHandler = null;
			Log.e("zcode", "hasSurface==true");
			
			initCamera2(surfaceHolder);
		} else {
			Log.e("zcode", "hasSurface==false");
			// Without a surface, opening waits for surfaceCreated() on this callback.
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			
		}

	}

	public void stopScanner() {
       
		// The handler is quit before the camera closes and is then dropped, so the next
		// initCamera2() creates a new one.
		if (scanHandler != null) {
			scanHandler.quitSynchronously();
			scanHandler = null;
		}
		if (cameraManager != null) {
			cameraManager.closeCamera();
		}
		// The surface callback is removed only when no surface exists; with a live surface it
		// stays registered.
		if (!hasSurface) {
			surfaceView.getHolder().removeCallback(this);
		}
	}
	public void restartScanner() {
		stopScanner();
		startScanner();
	}

	private void initCamera2(SurfaceHolder surfaceHolder) {
		if (surfaceHolder == null) {
			throw new IllegalStateException("No SurfaceHolder provided");
		}
		// An already open camera means this ran earlier, for example from startScanner() followed
		// by a late surfaceCreated(); returning here avoids opening it twice.
		if (cameraManager.isOpen()) {
			Log.w(TAG,
					"initCamera() while already open -- late SurfaceView callback?");
			return;
		}
		try {
			cameraManager.openCamera(surfaceHolder);
			// An existing handler is kept; startScanner() and stopScanner() set it to null when a
			// new one is needed.
			if (scanHandler == null) {
				Log.e("zcode", "new scanHandler");
				scanHandler = new DecodeHandler(this, cameraManager);
			}

		} catch (IOException ioe) {
			// Open failures are logged, not thrown; after a fresh start, scanHandler then stays
			// null.
			Log.w(TAG, ioe);
		} catch (RuntimeException e) {
			Log.w(TAG, "Unexpected error initializing camera", e);
		}
	}

	public void initWithCredentials(String appKey, String appToken) {
		// Both values must be non-empty to be stored; this method reports only start or failure,
		// never success.
		if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appToken)) {
			if (onInitListener != null) {
				onInitListener.onInitStart();
			}
			DecodeSettings.setCredentials(appKey, appToken);
		} else {
			// The key is checked first, so when both are empty the failure code is "10"; an empty
			// token with a key present gives "20".
			if (TextUtils.isEmpty(appKey)) {
				if (onInitListener != null) {
					onInitListener.onInitFailur(
							"10",
							ErrorMessages.messages
									.get("10"));
				}
			} else if (TextUtils.isEmpty(appToken)) {
				if (onInitListener != null) {
					onInitListener.onInitFailur(
							"20",
							ErrorMessages.messages
									.get("20"));
				}
			}
		}
	}
	
	public final void refreshViewfinder(){
		viewfinder.clearResult();
	}

	/**
	 * cameraManager is set only by startScanner(), so this method and getPreviewSize() need a
	 * prior start.
	 */
	public final Rect getFramingRect(){
		return cameraManager.getFramingRect();
	}
	
	public final Point getPreviewSize(){
		return cameraManager.getPreviewSize();
	}
	
	public final String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public final String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public final String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public final String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public final String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * 识别到码之后，转移到该方法进行在线或离线解码
	 */
	public void decodeResult(final String result) throws Exception {
		
		// A null or empty result decodes nothing; instead a restart_preview message goes to the
		// decode handler, when there is one.
		if(result==null||"".equals(result)){
			
			final Message sentMessage;
			Handler handler = getHandler();
			if(this.getHandler()!=null){
				sentMessage = Message.obtain(handler, R.id.restart_preview);
				sentMessage.sendToTarget();
			}
			return ;
		}
		Log.e("zcode", "result:["+result+"]");
		// The first character of the trimmed result is the code type: '1' gives "barCode", '2'
		// "zzmCode", '3' "qrCode", and any other "illegalCode".
		final char codeType = result.trim().charAt(0);
		String codeSort = "illegalCode";
		switch (codeType) {
		case '1':
			codeSort = "barCode";
			break;
		case '2':
			codeSort = "zzmCode";
			break;
		case '3':
			codeSort = "qrCode";
			break;
		default:
			break;
		}
		
		Log.e("codeSort", "codeSort:["+codeSort+"]");
		Log.e("zcode", "codeType:["+codeType+"]");
		// The rest is the code itself; for example, " 2ABC " gives codeType '2', codeSort
		// "zzmCode" and resultCode "ABC".
		final String resultCode = result.trim().substring(1);
		Log.e("zcode", "resultCode:["+resultCode+"]");		
		
		// Decode type "1" means offline: a non-empty scope entry for the type digit yields a JSON
		// result, otherwise failure "60". For "1123" with scope entry "1" set, the listener gets
		// codeType "barCode" and code "123".
		if (DecodeSettings.decodeType != null && DecodeSettings.decodeType.equals("1")) {
			Log.e("zcode", "codeType:[离线]");
			Log.e("zcode", "codeType:[有权限]"+DecodeSettings.decodeScopeMap);
			if(!TextUtils.isEmpty(DecodeSettings.decodeScopeMap.get(String.valueOf(codeType)))){
				Log.e("zcode", "codeType:[有权限]");
				JSONObject object = new JSONObject();
				object.put("codeType", codeSort);
				object.put("code", resultCode);
				notifyOfflineDecoded(object.toString());
			}else{
				Log.e("zcode", "codeType:[无权限]");
				notifyDecodeFailure("60", ErrorMessages.messages.get("60"));
			}
		} else if (DecodeSettings.decodeType != null && DecodeSettings.decodeType.equals("0")) {
			Log.e("zcode", "codeType:[在线]");
			if(!TextUtils.isEmpty(DecodeSettings.decodeScopeMap.get(String.valueOf(codeType)))){
				// Only zzmCode results go through CodeDecoder.decodeOnlineView, on a new thread;
				// other permitted types are reported at once with an empty url.
				if (String.valueOf(codeType).equals("2")){
					Log.e("zcode", "codeType:[真知码---在线解码]");
					// For example, latitude "31.2" and longitude "121.5" give "31.2|121.5".
					final String location = new StringBuilder(String.valueOf(latitude)).append("|").append(longitude).toString();
					final String onlineCodeSort = codeSort;
					new Thread(new Runnable() {
						@Override
						public void run() {
							if(getHandler()==null){Log.e("zcode", "getHandler()==null");}
							CodeDecoder.decodeOnlineView(resultCode, onlineCodeSort, location,imei,province,city,ScannerView.this,false);
						}
					}).start();
				} else {
					JSONObject object = new JSONObject();
					object.put("codeType", codeSort);
					object.put("code", resultCode);
					object.put("url", "");
					notifyOnlineDecoded(object.toString());
				}
			}else{
				notifyDecodeFailure(
						"60",
						ErrorMessages.messages
								.get("60"));
			}
		}
	}
}
