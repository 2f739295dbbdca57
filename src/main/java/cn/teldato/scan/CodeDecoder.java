/*
 * Initializes the decoder against a remote service and then runs online decodes with it.
 * Initialization stores device, network and credential details in DecodeSettings. getToken2 then
 * posts the credentials to ApiConfig.tokenUrl, stores the returned token and expiry, and chains
 * into initDecodeScope, which loads the allowed decode scopes into DecodeSettings.decodeScopeMap.
 * DecodeSettings.status is "1" while initializing, then "2" on success or "-1" on failure.
 * decodeOnline and decodeOnlineView both send the stored token, the code and the device data to
 * ApiConfig.decodeUrl. The first reports through Handler messages and the second through
 * ScannerView posts, and each refreshes the token once when the server answers 4001.
 */
package cn.teldato.scan;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import cn.teldato.barcode.decode.DecodeResult;
import cn.teldato.config.ApiConfig;
import cn.teldato.zzm.net.HttpUtil;
import cn.teldato.zzm.view.ScannerView;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 解码器的初始化功能
 * 
 */
public class CodeDecoder {
	public static int retryCount = 3;
	private static LocationManager locationManager ;
	
	/**
	 * Runs the token and scope requests away from the caller's thread; initInBackground starts it
	 * on a new Thread. The package name is read through DecodeSettings.getPackageName() when the
	 * task is constructed, and initInBackground stores DecodeSettings.packageName before
	 * constructing it.
	 */
	public static final class DecodeTask implements Runnable{
		private String appId;
		private String secret;
		private DecodeCallback callback;
		private String packageName;
		public DecodeTask(String appId,String secret,DecodeCallback callback){
			this.appId = appId;
			this.secret = secret;
			this.callback = callback;
			packageName=DecodeSettings.getPackageName();
		}
		@Override
		public void run() {
			//初始化解码器 
        	boolean result = CodeDecoder.getToken2(appId,secret,packageName,callback);
        	Log.e("zcode","ZCodeRunnable---result:"+result );
        	// getToken2 has already told the callback the outcome. This sets status again from the
        	// returned flag, so it ends as "2" only if both the token request and the scope
        	// request succeeded.
        	if(result){
        		DecodeSettings.status = "2"; //初始化成功
        	}else{
        		DecodeSettings.status = "-1"; //初始化失败
        	}
		}
	}
	
	/**
	 * 初始化解码器 -同步
	 * context
	 * appId：开发者id
	 * secret：开发者允许码
	 */
	private static void init(Context context,String appId, String secret) {
		// An empty appId or secret returns without touching DecodeSettings or reporting anything,
		// so status keeps whatever value it had before.
		if(TextUtils.isEmpty(appId)||TextUtils.isEmpty(secret)){
			//初始化失败
		}else{
			//获取手机型号
			//获取操作系统版本
			//获取网络类型
			CodeDecoder.collectNetworkInfo(context);
			// The application package name is stored here, and getToken2 below sends it with the
			// credentials.
			DecodeSettings.packageName = context.getApplicationContext().getPackageName();
			Log.e("zcode","pacakegeName:" + DecodeSettings.packageName);
			DecodeSettings.appId = appId;
			DecodeSettings.secret = secret;
			// Status "1" marks initialization in progress until the callback sets "2" or "-1". The
			// scope map is cleared next so that scopes from an earlier initialization do not
			// survive into this one. Both requests run on the calling thread, so this method
			// blocks until they finish.
			DecodeSettings.status = "1"; //初始化中
			//清除解码支持
			DecodeSettings.decodeScopeMap.clear();
			//初始化解码器 
        	CodeDecoder.getToken2(appId,secret,DecodeSettings.packageName,
        			new DecodeCallback() {			
						@Override
						public void onSuccess() {
							DecodeSettings.status = "2"; //初始化成功
						}
						
						@Override
						public void onError(String errorCode, String errorMsg) {
							 DecodeSettings.status = "-1"; //初始化失败
						}
					});
		}
	}
	
	/**
	 * 初始化解码器 -异步
	 * context
	 * appId：开发者id
	 * secret：开发者允许码
	 * decodeCallback:
	 */
	private static void initInBackground(Context context,String appId, String secret,DecodeCallback decodeCallback) {	
		// Unlike init, missing credentials are reported to the caller. appId is checked first and
		// gives code "10"; an empty secret gives "20"; the texts come from ErrorMessages.
		if(TextUtils.isEmpty(appId)){
			decodeCallback.onError("10", ErrorMessages.messages.get("10"));
		}else if(TextUtils.isEmpty(secret)){
			decodeCallback.onError("20", ErrorMessages.messages.get("20"));
		}else{
			//获取手机型号
			//获取操作系统版本
			//获取网络类型
			CodeDecoder.collectNetworkInfo(context);
			//获取包名
			DecodeSettings.packageName = context.getApplicationContext().getPackageName();
			Log.e("zcode","pacakegeName:" + DecodeSettings.packageName);
			DecodeSettings.appId = appId;
			DecodeSettings.secret = secret;			
			// Status "1" is set before the thread starts, so readers see initialization in
			// progress at once, and DecodeTask later sets "2" or "-1". decodeScopeMap is not
			// cleared on this path, so initDecodeScope adds keys to any already present.
			DecodeSettings.status = "1"; //初始化中
			//初始化正在解码
			new Thread(new DecodeTask(appId,secret,decodeCallback)).start();
		}
	}
	
	/**
	 * 收集手机网络类型、操作系统版本和手机型号
	 * @param context
	 */
    public static void collectNetworkInfo(Context context) {
        // With no active network, or one that is not connected, netType stays at its initial value
        // and only the OS version and model are refreshed.
        ConnectivityManager conMan = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        String netType = "";
        NetworkInfo info = conMan.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            // Wi-Fi is labelled "WIFI". Mobile starts from NetworkInfo's subtype name, and the
            // switch then overwrites it for each known subtype group.
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = "WIFI";
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                netType = info.getSubtypeName();
                int subType = info.getSubtype();
            	switch(subType){
            	//CDMA、EVDO、eHRPD
            	case TelephonyManager.NETWORK_TYPE_CDMA:
            	case TelephonyManager.NETWORK_TYPE_EVDO_0:
            	case TelephonyManager.NETWORK_TYPE_EVDO_A:
            	case TelephonyManager.NETWORK_TYPE_EVDO_B:
            	case TelephonyManager.NETWORK_TYPE_EHRPD:
            		netType="";
            		break;
            	//2g：1xRTT、iDEN
            	case TelephonyManager.NETWORK_TYPE_1xRTT:
            	case TelephonyManager.NETWORK_TYPE_IDEN:
            		netType="";
            		break;
            	//2.5g ：GPRS
            	case TelephonyManager.NETWORK_TYPE_GPRS: 
            	case TelephonyManager.NETWORK_TYPE_EDGE:
            		netType="";
            		break;
            	//3G
            	case TelephonyManager.NETWORK_TYPE_UMTS:
            	case TelephonyManager.NETWORK_TYPE_HSDPA:
            	case TelephonyManager.NETWORK_TYPE_HSPAP:
            	case TelephonyManager.NETWORK_TYPE_HSUPA:
            	case TelephonyManager.NETWORK_TYPE_HSPA:
            		netType="";
            		break;			
            		//4G
            	case TelephonyManager.NETWORK_TYPE_LTE:
            		netType="";
            		break;
            	// Subtypes not listed keep the name from getSubtypeName unless the comparison
            	// below matches it.
            	default:	
            		if(netType.equalsIgnoreCase("TD-SCDMA") || netType.equalsIgnoreCase("") || netType.equalsIgnoreCase("") ){
            			netType="";
            		}
            	}
            	
                Log.e("", "Network getSubtype : " + Integer.valueOf(subType).toString());                
            }
        }
        Log.e("", "Network Type : " + netType);
        // All three values go into DecodeSettings, and both decode methods send them as the
        // netType, appPlatform and phoneType parameters.
        DecodeSettings.netType = netType;		 
		DecodeSettings.appPlatform = getOsVersion();
		DecodeSettings.phoneType = getDeviceModel();						
    }
    
	/**
	 * Returns Build.VERSION.RELEASE. The "2.1" default is returned only if reading that field
	 * throws.
	 */
	static private String getOsVersion(){
		String fr = "2.1";	
		try{
			fr = android.os.Build.VERSION.RELEASE;//取得当前系统版本号
		}catch(Exception e){
		
		}
		return fr;
	}
	
	/**
	 * Returns Build.MODEL, or the initial value if reading it throws.
	 */
	static private String getDeviceModel(){
		String fr = "";	
		try{
			fr = android.os.Build.MODEL;//取得当前手机型号
		}catch(Exception e){
		
		}
		return fr;
	}
	
	/**
	 * 获取设备iemi
	 * @param context
	 * @return
	 */
    private static String getImei(Context context) {
        // Uses the given context's TelephonyManager and returns its device id as it stands, with
        // no check for null.
        TelephonyManager ts = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = ts.getDeviceId();
        return deviceId;
    }
    
    
	/**
	 * 获取解码Token
	 * @return
	 */
	public static boolean getToken2(String appId,String secret,String packageName,DecodeCallback decoderCallBack){
		// Returns true only when both the token request and initDecodeScope succeed. Token
		// failures report "30" to the callback. Scope failures are reported inside initDecodeScope
		// as "50" or "90".
		boolean result = false;
		String url = ApiConfig.tokenUrl;			
		// Parameters are the credentials, the package name and the fixed API version "1.01".
		HashMap<String,String> params=new HashMap<String,String>();
		params.put("appid", appId);
		params.put("secret", secret);
		params.put("", packageName);
		params.put("version", "1.01");		
		Log.e("zcode", "getToken(1):["+url +"]");
		try{
			// HttpUtil.post blocks until a response arrives, and a null result is handled as a
			// failed request.
			String resultString = HttpUtil.post(url, params);
			if(resultString!=null){
			Log.e("zcode",  "getToken(1)--result received");
				JSONObject jsonobject = new JSONObject(resultString);
				
				// getString throws if "errcode" or, later, "token" or "expires_in" is missing.
				// That lands in the catch below and reports "30".
				String errCode = jsonobject.getString("errcode");
				if(errCode!=null && errCode.equals("0")){// 0 获取成功
					String token = jsonobject.getString("token");
					String expiresIn = jsonobject.getString("expires_in");
					// The token is stored before the scope request because later decode calls read
					// DecodeSettings.token rather than receiving it.
					DecodeSettings.token=token;
					DecodeSettings.expiresIn = expiresIn;
					result =  initDecodeScope(token,decoderCallBack);
				}else{//sys err
					DecodeSettings.lastError = "";
					Log.e("zcode","getoken fail --1---");
					decoderCallBack.onError("30", ErrorMessages.messages.get("30"));
					result = false;				
				}
			}else{//sys err
				Log.e("zcode","getoken fail --３---");
				DecodeSettings.lastError = "";
				decoderCallBack.onError("30", ErrorMessages.messages.get("30"));
				result = false;
			}  
		}catch(Exception e){
			Log.e("zcode", "error",e);
			DecodeSettings.lastError = "";
			Log.e("zcode","getoken fail --４---");				
			decoderCallBack.onError("30", ErrorMessages.messages.get("30"));
			result = false;
		}catch(Throwable e){
			DecodeSettings.lastError = "";
			Log.e("zcode","getoken fail --５---");
			decoderCallBack.onError("30", ErrorMessages.messages.get("30"));				
			result = false;
		}
		return result;
	}
 
	/**
	 * 初始化解码范围
	 */
	private static boolean initDecodeScope(String token,DecodeCallback decoderCallBack){
		// Posts the token to ApiConfig.initUrl, and on errcode "0" stores decodeScope and
		// decodeType. A null response or a nonzero errcode reports "50". Any exception, including
		// a missing JSON field, reports "90".
		boolean result =false;
		String resultString ;
		HashMap<String,String> params=new HashMap<String,String>();
		params.put("token", token);
		params.put("version", "1.01");
		try{
			resultString = HttpUtil.post(ApiConfig.initUrl, params);
			if(resultString!=null){
				Log.e("zcode", "decodeInit:[" + resultString +"]");
				JSONObject jsonobject = new JSONObject(resultString);
				String errCode = jsonobject.getString("errcode");
				
				if(errCode!=null&& errCode.equals("0")){//成功获取解码范围
					String decodeScope = jsonobject.getString("decodeScope");
					String decodeType = jsonobject.getString("decodeType");
					DecodeSettings.decodeScope = decodeScope;
					// decodeScope is a "|"-separated list, and split takes a regex, which is why
					// the bar is escaped. For example "1|2|5" stores the keys "2", "1" and "5":
					// values 1 and 2 are swapped and others are kept. Each key maps to itself, so
					// the map works as a set and repeated scopes collapse.
					String[] scopes = decodeScope.split("\\|");
					if(scopes!=null && scopes.length>0){
						for(String scope : scopes){
							if(scope.equals("1"))
								scope = "2";
							else if(scope.equals("2"))
								scope = "1";
							DecodeSettings.decodeScopeMap.put(scope, scope);
						}
					}
					DecodeSettings.decodeType = decodeType;
					// onSuccess runs inside the try, so an exception thrown by the callback is
					// caught below. The callback then also gets onError "90" and the method
					// returns false.
					decoderCallBack.onSuccess();
					result =  true;
				}else{//fail call back
					decoderCallBack.onError("50", ErrorMessages.messages.get("50"));
					result = false;
				}
			}else{//fail call back
				decoderCallBack.onError("50", ErrorMessages.messages.get("50"));
				result = false;
			}
		}catch(Exception e){
			decoderCallBack.onError("90", ErrorMessages.messages.get("90"));
			result = false;
		}catch(Throwable e){
			decoderCallBack.onError("90", ErrorMessages.messages.get("90"));
			result = false;
		}
		return result;
	}
	
	/**
	 * 在线解码
	 * @param code 二维码
	 * @param isRepeatCall 是否重复调用 
	 * @param imei ：手机imei
	 * @param handler：call back handler
	 * @param isRepeatCall：是否递归调用
	 */
	public static  void decodeOnline(String code,String codeType,String locationNum,String imei,String province,String city,Handler handler,boolean isRepeatCall,ScannerView scannerView) {
		// The handler gets message 8 with the raw code before the request. It later gets message 5
		// with the JSON object, or message 7 with a DecodeResult on failure. With a null handler
		// the outcome is only logged.
		if(handler!=null){
			Message msg = Message.obtain(handler, 8);
			msg.obj = code;
			msg.sendToTarget();
		}
		String resultString;
		HashMap<String,String> params=new HashMap<String,String>();
		// The token is read from DecodeSettings at call time, so the retry after a refresh sends
		// the new token.
		String token = DecodeSettings.token;
		params.put("token", token);
		params.put("code", code);
		params.put("locationNum", locationNum);
		params.put("phoneType", DecodeSettings.phoneType);	//手机型号
		params.put("appPlatform", DecodeSettings.appPlatform); //操作系统版本
		params.put("netType", DecodeSettings.netType);//网络类型
		params.put("imei", imei);
		params.put("province", province);
		params.put("city", city);		
		params.put("version", "1.01");
		
		try{
			// postDecode blocks. A null response, or any exception from the request or from JSON
			// parsing, ends as message 7 with code "80".
			resultString = HttpUtil.postDecode(ApiConfig.decodeUrl, params);
			if(resultString!=null){
				Log.e("zcode","--------------------在线解码start---------------------");
				Log.e("zcode", "decode result:["+resultString+"]");
				JSONObject jsonobject = new JSONObject(resultString);
					
				String errCode = jsonobject.getString("errcode");//错误码
				String errMsg = jsonobject.getString("errmsg");//错误信息
				if(errCode!=null&& errCode.equals("0")){//成功获取解码结果
					// The caller's codeType replaces any value from the server, so the handler
					// always sees the type that was passed in.
					if(jsonobject.has("codeType")){
						jsonobject.remove("codeType");
						jsonobject.put("codeType", codeType);//scan record type
					}else
						jsonobject.put("codeType", codeType);//scan record type
					
					if(handler!=null){
						Log.e("zcode", "handler!=null(1)");
						Message msg = Message.obtain(handler, 5);
						msg.obj = jsonobject;
						msg.sendToTarget();
					}else{
						Log.e("zcode", "handler==null(1)");
					}
				}else if(errCode!=null&& errCode.equals("4001")){//token失效，重新获取token后重试
					// isRepeatCall limits refreshing to one attempt. The first 4001 refreshes the
					// token and calls this method again with true, which sends message 8 again. A
					// second 4001 sends "100", and a failed refresh sends "110".
					if(isRepeatCall){//已经调用过一次
						if(handler!=null){
							Message msg = Message.obtain(handler,7,new DecodeResult("100", ErrorMessages.messages.get("100")));
							msg.sendToTarget();
						}
					}else{
						// The refresh runs synchronously on this thread. It updates
						// DecodeSettings.status through this callback, and initDecodeScope adds to
						// decodeScopeMap.
						if(getToken2(DecodeSettings.getAppId(),DecodeSettings.getSecret(),DecodeSettings.getPackageName(),
								new DecodeCallback() {
									
									@Override
									public void onSuccess() {
										DecodeSettings.status = "2"; //初始化成功
									}
									
									@Override
									public void onError(String errorCode, String errorMsg) {
										 DecodeSettings.status = "-1"; //初始化失败
									}
								})){
							Log.e("zcode","");
							decodeOnline(code,codeType, locationNum,imei,province, city,handler,true,scannerView);
						}else{
							Log.e("zcode","");
							if(handler!=null){
								Message msg = Message.obtain(handler,7,new DecodeResult("110", ErrorMessages.messages.get("110")));
								msg.sendToTarget();
							}
						}
					}
				}else if(errCode!=null 
						 && (
								 errCode.equals("3001")
								 ||
								 errCode.equals("3002")
								 ||
								 errCode.equals("3003")
								 ||
								 errCode.equals("3004")
								 //6000
								 ||
								 errCode.equals("6001")
								 ||
								 errCode.equals("6002")
								 ||
								 errCode.equals("6003")
								 ||
								 errCode.equals("6004")
								 ||
								 errCode.equals("6005")
								 //7000
								 ||
								 errCode.equals("7001")
								 ||
								 errCode.equals("7002")
								 ||
								 errCode.equals("7003")
								 ||
								 errCode.equals("7004")
								 ||
								 errCode.equals("7005")
								 //9000
								 ||
								 errCode.equals("9001")
								 ||
								 errCode.equals("9002")
								 ||
								 errCode.equals("9003")
								 ||
								 errCode.equals("9004")
								 ||
								 errCode.equals("9005")
								 ||
								 errCode.equals("9006")
								 ||
								 errCode.equals("9007")
								 ||
								 errCode.equals("9008")
								 
								 )){//用户企业状态
					// Account-state codes are forwarded like a success, as message 5 with the
					// JSON, so the handler must read errcode to tell them apart. For partner views
					// the scanned code is also put into the JSON. With a null handler nothing is
					// sent.
					if(handler!=null){
						if(jsonobject.has("codeType")){
							jsonobject.remove("codeType");
							jsonobject.put("codeType", codeType);//scan record type
						}else
							jsonobject.put("codeType", codeType);//scan record type
						
						if(scannerView!=null &&(scannerView.isPartnerModule() || scannerView.isPartnerApp()))
							jsonobject.put("code", code);
						Log.e("zcode","handler!=null(1)");
						Message msg = Message.obtain(handler, 5);
						msg.obj = jsonobject;
						msg.sendToTarget();
					}
					Log.e("zcode","handler=null(2)");
				}else{//sys err
					// Any errcode outside the handled sets is a generic failure with code "80".
					if(handler!=null){
						Message msg = Message.obtain(handler,7,new DecodeResult("80", ErrorMessages.messages.get("80")));
						msg.sendToTarget();
					}
				}
			}else{//sys err
				if(handler!=null){
					Message msg = Message.obtain(handler,7,new DecodeResult("80", ErrorMessages.messages.get("80")));
					msg.sendToTarget();
				}
			}
		}catch(Exception e){
			if(handler!=null){
				Message msg = Message.obtain(handler,7,new DecodeResult("80", ErrorMessages.messages.get("80")));
				msg.sendToTarget();
			}
			e.printStackTrace();
		}catch(Throwable e){
			if(handler!=null){
				Message msg = Message.obtain(handler,7,new DecodeResult("80", ErrorMessages.messages.get("80")));
				msg.sendToTarget();
			}
			e.printStackTrace();
		}
		Log.e("zcode","");
	}
	
	/**
	 * 没有handler的方式
	 * 在线解码
	 * @param code 二维码
	 * @param isRepeatCall 是否重复调用 
	 * @param imei ：手机imei
	 */
	public static  void decodeOnlineView(String code,String codeType,String locationNum,String imei,String province,String city,final ScannerView scannerView,boolean isRepeatCall) {
		//发送在线解码开始
		if (scannerView != null) {
			// Every notification is posted to the view, so the ScannerView methods run on its UI
			// thread while the request keeps running on the calling thread. With a null view the
			// request still runs, but nothing is reported.
			scannerView.post(new Runnable() {			
				@Override
				public void run() {
					scannerView.notifyDecodeStart();							
				}
			});
		}
		
		String resultString;
		HashMap<String,String> params=new HashMap<String,String>();
		// The parameters are built exactly as in decodeOnline, so the server sees the same request
		// from both paths.
		String token = DecodeSettings.token;
		params.put("token", token);
		params.put("code", code);
		params.put("locationNum", locationNum);
		params.put("phoneType", DecodeSettings.phoneType);	//手机型号
		params.put("appPlatform", DecodeSettings.appPlatform); //操作系统版本
		params.put("netType", DecodeSettings.netType);//网络类型
		params.put("imei", imei);
		params.put("province", province);
		params.put("city", city);		
		params.put("version", "1.01");
		
		try{
			resultString = HttpUtil.postDecode(ApiConfig.decodeUrl, params);
			if(resultString!=null){
				Log.e("zcode","--------------------在线解码start---------------------");
				Log.e("zcode", "decode result:["+resultString+"]");
				JSONObject jsonobject = new JSONObject(resultString);
					
				String errCode = jsonobject.getString("errcode");//错误码
				String errMsg = jsonobject.getString("errmsg");//错误信息
				if(errCode!=null&& errCode.equals("0")){//成功获取解码结果
					if(jsonobject.has("codeType")){
						jsonobject.remove("codeType");
						jsonobject.put("codeType", codeType);//scan record type
					}else
						jsonobject.put("codeType", codeType);//scan record type

					// notifyOnlineDecoded receives the JSON as a string, built before the post so
					// the posted Runnable captures a final value.
					if(scannerView!=null){
						//发送在线解码成功
						final String json = jsonobject.toString();
						scannerView.post(new Runnable() {			
							@Override
							public void run() {
								scannerView.notifyOnlineDecoded(json);							
							}
						});
					}
				}else if(errCode!=null&& errCode.equals("4001")){//token失效，重新获取token后重试
					// Same one-refresh rule as decodeOnline: a second 4001 reports the "100"
					// message and a failed refresh the "110" message. The retry posts
					// notifyDecodeStart again.
					if(isRepeatCall){//已经调用过一次
						if(scannerView!=null){
							scannerView.post(new Runnable() {			
								@Override
								public void run() {
									scannerView.notifyDecodeFailure("", ErrorMessages.messages.get("100"));							
								}
							});
						}
					}else{
						if(getToken2(DecodeSettings.getAppId(),DecodeSettings.getSecret(),DecodeSettings.getPackageName(),
								new DecodeCallback() {
									
									@Override
									public void onSuccess() {
										DecodeSettings.status = "2"; //初始化成功
									}
									
									@Override
									public void onError(String errorCode, String errorMsg) {
										 DecodeSettings.status = "-1"; //初始化失败
									}
								})){
							Log.e("zcode","");
							decodeOnlineView(code,codeType, locationNum,imei,province, city,scannerView,true);
						}else{
							Log.e("zcode","");
							if(scannerView!=null){
								scannerView.post(new Runnable() {			
									@Override
									public void run() {
										scannerView.notifyDecodeFailure("", ErrorMessages.messages.get("110"));							
									}
								});
							}
						}
					}
				}else if(errCode!=null 
						 && (
								 errCode.equals("3001")
								 ||
								 errCode.equals("3002")
								 ||
								 errCode.equals("3003")
								 ||
								 errCode.equals("3004")
								 //6000
								 ||
								 errCode.equals("6001")
								 ||
								 errCode.equals("6002")
								 ||
								 errCode.equals("6003")
								 ||
								 errCode.equals("6004")
								 ||
								 errCode.equals("6005")
								 //7000
								 ||
								 errCode.equals("7001")
								 ||
								 errCode.equals("7002")
								 ||
								 errCode.equals("7003")
								 ||
								 errCode.equals("7004")
								 ||
								 errCode.equals("7005")
								 //9000
								 ||
								 errCode.equals("9001")
								 ||
								 errCode.equals("9002")
								 ||
								 errCode.equals("9003")
								 ||
								 errCode.equals("9004")
								 ||
								 errCode.equals("9005")
								 ||
								 errCode.equals("9006")
								 ||
								 errCode.equals("9007")
								 ||
								 errCode.equals("9008")
								 
								 )){//用户企业状态
					// Account-state codes also reach notifyOnlineDecoded with the caller's
					// codeType. Unlike decodeOnline, the scanned code is not added for partner
					// views.
					if(scannerView!=null){
						if(jsonobject.has("codeType")){
							jsonobject.remove("codeType");
							jsonobject.put("codeType", codeType);//scan record type
						}else
							jsonobject.put("codeType", codeType);//scan record type
						//发送在线解码成功
						final String json = jsonobject.toString();
						scannerView.post(new Runnable() {			
							@Override
							public void run() {
								scannerView.notifyOnlineDecoded(json);							
							}
						});
					}
					Log.e("zcode","handler=null(2)");
				}else{//sys err
					// Other errcodes, a null response and exceptions all report the "80" message.
					if(scannerView!=null){
						//发送在线解码失败
						scannerView.post(new Runnable() {			
							@Override
							public void run() {
								scannerView.notifyDecodeFailure("", ErrorMessages.messages.get("80"));							
							}
						});
					}
				}
			}else{//sys err
				if(scannerView!=null){
					//发送在线解码失败
					scannerView.post(new Runnable() {			
						@Override
						public void run() {
							scannerView.notifyDecodeFailure("", ErrorMessages.messages.get("80"));							
						}
					});
				}
			}
		}catch(Exception e){
			if(scannerView!=null){
				//发送在线解码失败
				scannerView.post(new Runnable() {			
					@Override
					public void run() {
						scannerView.notifyDecodeFailure("", ErrorMessages.messages.get("80"));							
					}
				});
			}
			e.printStackTrace();
		}catch(Throwable e){
			if(scannerView!=null){
				//发送在线解码失败
				scannerView.post(new Runnable() {			
					@Override
					public void run() {
						scannerView.notifyDecodeFailure("", ErrorMessages.messages.get("80"));							
					}
				});
			}
			e.printStackTrace();
		}
		Log.e("zcode","");
	}	
	

}
