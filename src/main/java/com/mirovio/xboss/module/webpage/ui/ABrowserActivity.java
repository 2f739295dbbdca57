/*
 * An abstract base activity that hosts a web page and bridges it to native screens. initWebView
 * sets up the view and creates one BrowsHandler, which it gives to the WebViewClientUtil and to
 * the JsToBrowser object that scripts reach as "Global". It also reads the url and Item from the
 * launching Intent, and subclasses must call it before any other method touches webView or
 * baseHandler. Messages posted to that handler end in handleMessage, which opens input dialogs,
 * sets up the title bar's right button, calls back into the page and runs a load-timeout check.
 * onActivityResult turns crop, camera, gallery, payment and login results into uploads, reloads or
 * navigation, and onDestroy tears the view down after a delay.
 */
package com.mirovio.xboss.module.webpage.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.djb.library.log.KLog;
import com.mirovio.xboss.R;
import com.mirovio.xboss.router.ProductRouter;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.component.VideoDownloadProgress;
import com.mirovio.xboss.component.media.ImagePicker;
import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.Share;
import com.mirovio.xboss.module.webpage.javascript.JsCallBackParam;
import com.mirovio.xboss.module.webpage.javascript.JsToBrowser;
import com.mirovio.xboss.module.webpage.javascript.WebViewClientUtil;
import com.mirovio.xboss.request.UrlBuilder;
import com.mirovio.xboss.utils.CommonUtils;
import com.mirovio.xboss.utils.FileUtils;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.PreferenceUtils;
import com.mirovio.xboss.utils.QueryUtils;
import com.mirovio.xboss.utils.RxBus;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.utils.UpdateTimeTask;
import com.mirovio.xboss.utils.UserSession;
import com.mirovio.xboss.widget.SGWebView;
import com.mirovio.xboss.widget.dialog.InputDatePickerDialog;
import com.mirovio.xboss.widget.dialog.InputNumberDialog;
import com.mirovio.xboss.widget.dialog.InputPasswordDialog;
import com.mirovio.xboss.widget.dialog.InputRegisterCodeDialog;
import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.WebviewInstrumentation;
import com.soundcloud.android.crop.Crop;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.functions.Action1;

@Instrumented
/**
 * 类描述  网页跳转父类
 */
public abstract class ABrowserActivity extends BaseActivity{
	private static final String TAG = ABrowserActivity.class.getSimpleName();
	/**
	 * Intent extra key for a boolean; when true, onResume reloads the page every time the activity
	 * comes back to the front.
	 */
	public static final String LOAD_TYPE = "load.type";
	/**
	 * Intent extra key for the page address; it is read only when the launching Intent carries no
	 * data Uri.
	 */
	public static final String LOAD_URL = "url";
	
	/**
	 * Set by initWebView, and set back to null by the delayed teardown that onDestroy schedules.
	 */
	private SGWebView webView;//自定义webview
	/**
	 * Created in initWebView and shared by the web client, the script bridge, the input dialogs
	 * and image uploads, whose messages all reach handleMessage; it is null until initWebView
	 * runs.
	 */
	public Handler baseHandler;
	TextView titleTextView;
	Button btnRight;
	public ImageView imgvRight;
	public VideoDownloadProgress videoComponet;
	/**
	 * Kept so that onDestroy can unregister the same subscription from the "html_browns_title"
	 * topic.
	 */
	private Observable<String> titleObservable;
	
	/**刷新类型*/
	private boolean isReload=false;
	
	protected String   url =""	; 
	protected Item	   item;
	
	/**title btn 对应的url*/
	protected String btnTitleRightUrl="";
	/**是否一直显示说见title*/
	protected boolean				isTitleRightShow = false;
	
	/**
	 * The handler is created first because the client and the bridge below both need it. The url
	 * then comes from one of two places: an Intent data Uri, which is deserialized into an Item,
	 * or the Intent extras.
	 */
	@SuppressLint("JavascriptInterface")
	protected void  initWebView(SGWebView webView){
		baseHandler = new BrowsHandler(this);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		//允许访问文件
		webView.getSettings().setAllowFileAccess(true);
		//加载图片
		webView.getSettings().setLoadsImagesAutomatically(true);
		//设置appcache 相关事件  用于离线加载
	    webView.getSettings().setAppCacheEnabled(true);
	    //开启DOM storage API 功能
	    webView.getSettings().setDomStorageEnabled(true);
		// Sets an app cache limit of 1024 * 1024 * 8 = 8,388,608 bytes, stored under the app's
		// cache directory.
		final long aMax = 1024 * 1024 * 8;
	 	webView.getSettings().setAppCacheMaxSize(aMax);
		String appCachePath =  getApplicationContext().getCacheDir().getAbsolutePath();
		// The stock agent string stays in front, so an agent "X" becomes "X/" followed by
		// AppConfig.userAgent.
		webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString()+"/"+AppConfig.userAgent);
		// 此方法用于设置图片的缩放,同时使横竖屏幕效果一致
		webView.getSettings().setUseWideViewPort(true);
	    webView.getSettings().setAppCachePath(appCachePath);
	 	webView.setWebViewClient(new WebViewClientUtil(this,baseHandler));
		JsToBrowser browser =  new JsToBrowser(this,baseHandler); 
		//webview与js交互
		webView.addJavascriptInterface(browser, "Global");
		
		// The field is assigned only after the client and the bridge are attached; all other
		// methods use this field.
		this.webView=webView;
		//初始化下载对象
		videoComponet =  new VideoDownloadProgress(this);
		//解析外部路由访问
		Uri uri = getIntent().getData();
		// Route from a data Uri: the whole Uri string is deserialized and cast to Item, and the
		// Item must be non-null because its url replaces the field.
		if(uri!=null&&!"".equals(uri)){
			item = (Item) CommonUtils.deserialize(uri.toString());
			url = item.getUrl();
		}else{
			// Route without a Uri: the url, the reload flag (default false) and the Item under
			// "item.key" come from the extras, which must be present.
			url = getIntent().getExtras().getString(LOAD_URL);
			isReload = getIntent().getExtras().getBoolean(LOAD_TYPE,false);
			item = (Item) getIntent().getExtras().getSerializable("item.key");
		}
		
	}
	/**
	 * Does nothing when the view is null or the url is null or empty; every url load and
	 * javascript: call in this class goes through here.
	 */
	public void accessUrl(WebView view,String url) {
		if(view!=null&&!TextUtils.isEmpty(url)){
			if (view instanceof WebView) { 
				WebviewInstrumentation.loadUrl((WebView)view,url);
			}else{
				view.loadUrl(url); 
			}
		}
	} 
	/**
	 * Adds UrlBuilder.appendImeiParams parameters to url; it is meaningful only after initWebView
	 * has set url.
	 */
	protected void initUrl() {
		this.url = UrlBuilder.appendImeiParams(this, url);
	}
	
	private UpdateTimeTask task = null;
	/**
	 * Millisecond timestamp set when a dialogShow message arrives; the update_time case measures
	 * elapsed time against it.
	 */
	private long startLoadingTime = 0;
	@Override
	protected void onResume() {
		super.onResume();
		// A new task is made on each resume because onPause stops it and clears the field.
		if(task == null) {
			task = new UpdateTimeTask(baseHandler, 5);
		}
		if(isReload){
			webView.reload();
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void  onPause() {
		super.onPause();
		if(task != null) {
			task.stop();
			task = null;
		}
	} 
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		    // Each branch catches its own exceptions and only prints them, so a failed result
		    // never leaves this method.
		    switch (requestCode) {
		        // Crops the picked image to a square into FileUtils.getCropFile("crop"); the
		        // cropped result comes back under Crop.REQUEST_CROP.
		        case Crop.REQUEST_PICK:{
		            try {
		            	if (resultCode == RESULT_OK) {
		            		Uri uri = Uri.fromFile(FileUtils.getCropFile("crop"));
		        			//开启裁剪
							Crop.of(data.getData(), uri).asSquare().start(this);
		               	 }
					} catch (Exception e) {
						e.printStackTrace();
					}
		        	
		        	
		        }break;
		        // Uploads the crop file with baseHandler on success, and on Crop.RESULT_ERROR
		        // shows the crop error's message.
		        case Crop.REQUEST_CROP:{
		        	try {
		        		/**
		        		 * 对图片进行裁减，并把图片保存到存档或从相册选择的图片，上传到后台
		        		 */
		            	 if (resultCode == RESULT_OK) {
		            		String tempFile = FileUtils.getCropFile("crop").getPath();
		                	ImagePicker.uploadImage(this, baseHandler, "", tempFile);
		               	 }else if (resultCode == Crop.RESULT_ERROR) {
		               		 Toast.makeText(this, Crop.getError(data).getMessage(), Toast.LENGTH_SHORT).show();
		               	 }
					} catch (Exception e) {
						e.printStackTrace();
					}
		        	
		        }break;
		        case 100:{
		            	/**
		            	 * 拍照或者从相册选择照片后，获得他们的路径，并传给后台
		            	 */
		            try {
		            	if (resultCode == RESULT_OK) {
					    	PreferenceUtils pu = PreferenceUtils.getInstance(ABrowserActivity.this);
					    	String tempFile = pu.getString("media.file.path","");
					    	tempFile = tempFile.replaceFirst("file:///", "/").trim();
		                	ImagePicker.uploadImage(this, baseHandler, "", tempFile);
                	    }
				    	break;
					} catch (Exception e) {
						e.printStackTrace();
					}
		        }break;
		        // Parses the same stored path as a Uri and sends it to a square crop, which then
		        // continues at Crop.REQUEST_CROP.
		        case 500:{
		        	//拍照后开启裁剪
		            try {
		            	if (resultCode == RESULT_OK) {
					    	PreferenceUtils pu = PreferenceUtils.getInstance(ABrowserActivity.this);
					    	Uri source = Uri.parse(pu.getString("media.file.path",""));
							Crop.of(source, Uri.fromFile(FileUtils.getCropFile("crop"))).asSquare().start(this);
                	    }
					} catch (Exception e) {
						e.printStackTrace();
					}
		        }break;
		        // The returned extra is script text that is run in the current page by adding the
		        // "javascript:" prefix.
		        case 10005:{
		        	try {
		        		if (resultCode == RESULT_OK) {
		        			String js = data.getStringExtra(SkuBrowserActivity.sku_bottom_param);
		        			String url = "javascript:"+js; 
		                	accessUrl(this.webView, url);
	                	}
					} catch (Exception e) {
						e.printStackTrace();
					}
		        }break;
		        // Resolves the gallery Uri to a file path through the MediaStore DATA column of
		        // the first row; a null cursor or a missing column throws, and the catch handles
		        // it.
		        case 300:
		        {
		            /**
		             * 拍照或者从相册选择照片后，获得他们的路径，并传给后台
		             */
		        	try {
		        		if (resultCode == RESULT_OK && null != data) {
		        			
			                Uri selectedImage = data.getData();
			                
			                // 从系统表中查询指定Uri对应的照片
			                Cursor cursor = getContentResolver().query(selectedImage, null, null,null,null);
			                cursor.moveToFirst();
			                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
		               	 	ImagePicker.uploadImage(this, baseHandler, "", path);
		                }
					} catch (Exception e) {
						e.printStackTrace();
					}
		            break;
		        }
		        // On success, a user with a tag gets the counter url in a new screen and this one
		        // finishes; anyone else gets the apply url loaded in this view.
		        case 10010:
		        {//真实姓名上传认证
		        	try {
		        		if (resultCode == RESULT_OK) {
		        			if(UserSession.hasUserTag(this)){
		        				this.url = UrlBuilder.buildCounterUrl(this);
		        				Navigator.openUrl(this, AppConfig.getApiBaseUrl()+url);
		        				this.finish();
		        			}else{
		        				this.accessUrl(this.webView, AppConfig.getApiBaseUrl()+ UrlBuilder.buildApplyUrl(this));
		        			}
	                	}
					} catch (Exception e) {
						e.printStackTrace();
					}
		        	break;
		        }
		        case 10004://登录刷新页面
		        {
		        	try {
		        		if (resultCode == RESULT_OK) {
		        			webView.reload();
	                	}
					} catch (Exception e) {
						e.printStackTrace();
					}
		        	break;
		        }
		        
		        // Runs whatever the resultCode, and so does the 100011 branch below.
		        case 10012://登录返回首页
		        {
		        	try {
		        		Navigator.openMineTab(this, 0);
       				finish();
	                	
					} catch (Exception e) {
						e.printStackTrace();
					}
		        	break;
		        }
		        // On success, reloads the current url after UrlBuilder.appendKey has rewritten it;
		        // otherwise acts like a back press, going to the previous page or finishing.
		        case 10015://登录刷新页面
		        {
		        	try {
		        		if (resultCode == RESULT_OK) {
		        			String url = UrlBuilder.appendKey(ABrowserActivity.this,webView.getUrl());
		        			webView.goBack();
		        			accessUrl(webView, url);
		        			break;
	                	}
						if (webView.canGoBack()) {
							webView.goBack(); //goBack()表示返回webView的上一页面
						} else {
							this.finish();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
		        	break;
		        }
		        case 100011://登录后重启到主页
		        {
		        	try {
		        		Navigator.restartHome(this);
       				finish();
	            	} catch (Exception e) {
	            		e.printStackTrace();
	            	}
		        	break;
				}
		    	// Maps the "pay_result" extra onto a type "13" page callback: "success" sends text
		    	// "0", "fail" sends "1", and "cancel" sends nothing. With an empty data type,
		    	// success reaches the page as callBackFunction(13,'0').
		    	case 10:{
		    		try {
		    			Log.e("upaymsg", "");
	    	            Log.e("upaymsg", "requestCode:"+requestCode+",resultCode"+resultCode);
	    	            // A null result Intent ends the method here, before the extras are read.
	    	            if( data == null ){return;}
	    	            //支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
	    	            String str = data.getExtras().getString("pay_result");
	    	            String tip = "";
	    	            JsCallBackParam jsParam = new JsCallBackParam();
	    	            jsParam.setType("13");
	    	            if( str.equalsIgnoreCase("success") ){
	    	            	tip = "";
	    	            	jsParam.setText("0");
	    	            	callBackFunction(jsParam);
	    	            }else if( str.equalsIgnoreCase("fail") ){
	    	            	tip = "";
	    	            	jsParam.setText("1");
	    	            	callBackFunction(jsParam);
	    	            }else if( str.equalsIgnoreCase("cancel") ){
	    	            	tip = "";
	    	            }
	    	            ToastUtils2.showToast(this, tip);
					} catch (Exception e) {
						e.printStackTrace();
					}
		    		break;
		    	}
		    	// Reloads the page whatever the resultCode.
		    	case 10014:{
		    		try{
		    			webView.reload();
		    		}catch (Exception e) {
						e.printStackTrace();
					}
		    	}
			break;		    	
		    }  
	}
	
	
	/**
	 * A value as a quoted script string: the page's function gets the same text, whatever quote,
	 * backslash, line break or % (which the javascript: url would decode) it holds.
	 */
	public static String jsString(String value) {
		// Backslashes are escaped first, so the backslashes added by the later replacements are
		// not doubled. For example, it's 5% becomes 'it\'s 5\x25', and a null value becomes
		// 'null'.
		return "'" + String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'").replace("%", "\\x25")
				.replace("\n", "\\n").replace("\r", "\\r") + "'";
	}

	/**
	 * 可以回调html里的js函数
	 * @param jsTmp
	 */
	protected void callBackFunction(JsCallBackParam jsTmp) {
		// The type is inserted unquoted, so it must be a valid script expression such as 13. The
		// data type and text are quoted, and each part is skipped when it equals "". For example,
		// type "13", data type "" and text "ok" give callBackFunction(13,'ok'). The load is posted
		// through baseHandler, and nothing is posted when the handler or the view is null.
		try {
			String sparams="";
			if(!"".equals(jsTmp.getType()))
				sparams = jsTmp.getType();
			
			if(!"".equals(jsTmp.getDataType()))
				sparams+=","+jsString(jsTmp.getDataType());
			
			if(!"".equals(jsTmp.getText()))
				sparams+=","+jsString(jsTmp.getText());
			
			final String callParam = sparams;
			
			if(null!=baseHandler&&null!=webView){
				baseHandler.post(new Runnable() {
					public void run() {
						accessUrl(webView,"javascript:callBackFunction("+callParam+")");
					}
				}); 
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void initRxBus() {
		super.initRxBus();
		// Each string posted on this topic becomes the title text, provided a title view has been
		// set.
		titleObservable = RxBus.getInstance().register("html_browns_title", String.class);
		titleObservable.subscribe(new Action1<String>() {
			@Override
			public void call(String title) {
				KLog.e("更新title----" + title);
				if (getTitleTextView() != null) {
					getTitleTextView().setText(title);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(titleObservable!=null){
			RxBus.getInstance().unregister("html_browns_title", titleObservable);
		}
		// This runs before the teardown is scheduled, so the teardown's own post below is not
		// removed; it requires initWebView to have created the handler.
		baseHandler.removeCallbacksAndMessages(null);
		if (webView!=null) {
			webView.stopLoading();
			try {
	          final long mScreenOffTimerDuration = ViewConfiguration.getZoomControlsTimeout();
	          // The Timer fires on its own thread after ViewConfiguration.getZoomControlsTimeout()
	          // milliseconds, so the view calls are posted back through baseHandler.
	          new Timer().schedule(new TimerTask(){
				@Override
				public void run() {
					try {
						if(videoComponet!=null)
							videoComponet.setSuppressPlayback(true);
						baseHandler.post(new Runnable() {
							@Override
							public void run() {
										webView.clearHistory();
										webView.destroy();
										webView = null;
							}
						});
					} catch (Exception e) {
						Log.e(TAG, e.getMessage());
					}
				}
	          }, mScreenOffTimerDuration);
			}catch(Exception ex){
				Log.e(TAG, ex.getMessage());
			}
		}
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// Back is handled inside the page only when there is history and the current url does not
		// contain "error.html". Otherwise the back key finishes the activity, and any other key
		// goes to super.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()&&webView.getUrl().indexOf("error.html")==-1) {
			String burl = webView.getUrl();
			// When the current url contains this fixed path past its first character, the activity
			// opens the API's getNoPay page in a new screen and finishes instead of going back.
			if (burl.indexOf("ibsbjstar.ccb.com.cn/app/B2CMain")>0) {
				
				burl = AppConfig.getApiBaseUrl()+"/mirovio/rest/order/getNoPay";
				Navigator.openUrl(this, burl);
				finish();
				return super.onKeyDown(keyCode, event);
				
			}   
			if(burl.indexOf("")>0){ 
				burl = webView.getUrl();
				Map<String,Object> rls = QueryUtils.parseParams(burl.substring(burl.indexOf("")));
				ProductRouter.route(this, (String)rls.get(""),(String) rls.get(""));
				finish();
				return false;
			}
			// Video playback is suppressed before leaving the page, and the same happens in
			// onClickTitleLeft.
			if(videoComponet!=null){
				videoComponet.setSuppressPlayback(true);
			}
			webView.goBack(); //goBack()表示返回webView的上一页面
			
			return flag;
		}
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			return false;
		} 
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 点击左边图片
	 * @param v
	 */
	protected void onClickTitleLeft(View v){
		// Follows the same rules as the back key in onKeyDown, but without returning a value.
		if(webView.canGoBack()&&webView.getUrl().indexOf("error.html")==-1){
			String burl = webView.getUrl();
			
			if (burl.indexOf("ibsbjstar.ccb.com.cn/app/B2CMain")>0) {
				
				burl = AppConfig.getApiBaseUrl()+"/mirovio/rest/order/getNoPay";
				Navigator.openUrl(this, burl);
				finish();
				return;
				
			}   
			if(burl.indexOf("")>0){ 
				burl = webView.getUrl();
				Map<String,Object> rls = QueryUtils.parseParams(burl.substring(burl.indexOf("")));
				ProductRouter.route(this, (String)rls.get(""),(String) rls.get(""));
				finish();
				return;
			}
			if(videoComponet!=null){
				videoComponet.setSuppressPlayback(true);
			}
			webView.goBack(); //goBack()表示返回WebView的上一页面
		}else{
			finish();
		}
	}
	
	/**
	 * 获取url开始加载时间
	 * @return
	 */
	public long getStartLoadingTime() {
			return startLoadingTime;
		}
	
	/**
	 * 设置加载时间
	 * @param startLoadingTime
	 */
	public void setStartLoadingTime(long startLoadingTime) {
			this.startLoadingTime = startLoadingTime;
		}
	
	/** 
	 * 获取右上角显示哪个url
	 * @return  
	 */
	public String getBtnTitleRightUrl() {
			return btnTitleRightUrl;
		}
	
	/** 
	 * 设置想要显示的url
	 * @param btnTitleRightUrl
	 */
	public void setBtnTitleRightUrl(String btnTitleRightUrl) {
			this.btnTitleRightUrl = btnTitleRightUrl;
		}
	
	public boolean isTitleRightShow() {
			return isTitleRightShow;
		}

	/**
	 * 右上角是否一直显示
	 * @param isTitleRightShow
	 */
	public void setIsTitleRightShow(boolean isTitleRightShow) {
			this.isTitleRightShow = isTitleRightShow;
		}
	
	/** 
	 * 消息处理
	 */
	public void  handleMessage(Message msg){
		try {
			switch (msg.what) {
				case R.id.js_show_pickerdate_dialog://js选择时间
					{
						JsCallBackParam ccb =(JsCallBackParam)msg.obj;
						
						// Each of the four dialog cases passes this activity, baseHandler and the
						// page's JsCallBackParam to its dialog's creatDialog.
						InputDatePickerDialog.creatDialog(this, baseHandler, ccb);
					
					}
					break;
				case R.id.js_show_code_dialog:
					{
						JsCallBackParam ccb =(JsCallBackParam)msg.obj;
						InputRegisterCodeDialog.creatDialog(this, baseHandler, ccb);
					}
					break;
				case R.id.js_show_password_dialog:
					{
						JsCallBackParam ccb =(JsCallBackParam)msg.obj;
						InputPasswordDialog.creatDialog(this, baseHandler, ccb);
					}
					break;
				case R.id.js_show_number_dialog:
					{
						JsCallBackParam ccb =(JsCallBackParam)msg.obj;
						InputNumberDialog.creatDialog(this, baseHandler, ccb);
					}
					break;
				// Falls back only when progress is below 50 and more than 20000 ms have passed; a
				// progress of exactly 50 is stopped by the inner check. For example, a load
				// started 25000 ms ago at progress 30 goes back and shows the bundled error page.
				// If dialogShow never arrived, the start time is 0, so any progress under 50
				// triggers the fallback.
				case R.id.update_time:
					long now = System.currentTimeMillis();
					long diff = now - this.getStartLoadingTime();
					if (getWebView().getProgress() <= 50&& diff > 20000) {
						if (getWebView().getProgress() >= 50) {
							break;
						}
						getWebView().goBack();
						accessUrl(getWebView(),"file:///android_asset/error.html");
					}
					break;
				// The param's text is raw script, run in the current page.
				case R.id.js_load_javascript:
					JsCallBackParam funtion = (JsCallBackParam) msg.obj;
					accessUrl(getWebView(),"javascript:" + funtion.getText());
				break;
				case R.id.js_show_upload_dialog://弹出图片选择对话框
					// Picker mode is set only when msg.obj's text is exactly "1".
					boolean realname = false;
					if(msg.obj!=null &&  msg.obj.toString().equals("1"))
						realname=true;
					ImagePicker.showPickerDialog(this, realname);
					break;
				// All three cases record the current url as the button's page and label the button
				// with the param's name. They differ in the click action: callBackFunction calls
				// back with the param, action runs its text as script through the handler, and url
				// loads its text as a page after suppressing video.
				case R.id.js_show_right_button_action://显示右上角按钮
				case R.id.js_show_right_button_callBackFunction://显示右上角按钮
				case R.id.js_show_right_button_url://显示右上角按钮
					final JsCallBackParam funtionTmp = (JsCallBackParam) msg.obj;
					this.setBtnTitleRightUrl(getWebView().getUrl());
					
					getButtonRight().setVisibility(View.VISIBLE);
					getButtonRight().setText(funtionTmp.getName());
					if(msg.what == R.id.js_show_right_button_callBackFunction){
						getButtonRight().setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								callBackFunction(funtionTmp);
							}
						});
					}else{
						if(msg.what == R.id.js_show_right_button_action){
							getButtonRight().setBackgroundResource(R.drawable.btn_pink_selector);
							getButtonRight().setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									getBaseHandler().post(new Runnable() {
										@Override
										public void run() {
											accessUrl(getWebView(),"javascript:" + funtionTmp.getText());
										}
									});
								}
							});
						}else{
							final JsCallBackParam tmpUrlPram = funtionTmp;
							getButtonRight().setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if(null!=getVideoComponet()){
										getVideoComponet().setSuppressPlayback(true);
									}
									accessUrl(getWebView(),tmpUrlPram.getText());
								}
							});
						}
					}
					break;
				// Shows the share icon, which opens the Share screen with a fade transition;
				// nothing happens if no image view has been set.
				case R.id.js_show_right_button_share://显示右上角 分享
				 	final Share share = (Share) msg.obj;
					this.setBtnTitleRightUrl(getWebView().getUrl());
					if(getImgvRight()!=null){
						getImgvRight().setVisibility(View.VISIBLE);
						getImgvRight().setImageResource(R.drawable.btn_share_selector);
						getImgvRight().setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Navigator.openShare(ABrowserActivity.this, share);
								overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
							}
						});
					}
					break;
					case R.id.js_callback_function:
						JsCallBackParam jsTmp=(JsCallBackParam)msg.obj;
						callBackFunction(jsTmp);
						break;
					case R.id.js_webview_clear_history:
						getWebView().clearHistory();
						break;
					case R.id.dialogShow://初始化开始加载时间
						setStartLoadingTime(System.currentTimeMillis());
						break;
					// Hides the right button and icon unless the current url is the one recorded
					// when they were shown, or isTitleRightShow is set. A null url leaves them as
					// they are.
					case R.id.dialogDiss://页面不是按钮对应的url时，隐藏右上角按钮
						String currentUrl = getWebView().getUrl();
						if(getButtonRight()!=null 
							&& currentUrl != null 
							&& !currentUrl.equals(getBtnTitleRightUrl())
							&& !isTitleRightShow()){
							 getButtonRight().setVisibility(View.GONE);
							 if(getImgvRight()!=null)//隐藏
								 	 getImgvRight().setVisibility(View.GONE);
						}
						break;
					// The intercepted url opens in a new screen through Navigator instead of in
					// this view.
					case R.id.browser_shouldOverrideUrlLoading:
						Navigator.openUrl(this, msg.obj.toString());
						break;
					case R.id.dowm_video:
						if(getVideoComponet()!=null){
							KLog.e("");
							getVideoComponet().downloadVideo(msg.obj.toString());
						}
						break;
					case R.id.js_webview_goback:
						getWebView().goBack();
						break;
					case R.id.refreshTitle:
						if(null!=getTitleTextView()){
							getTitleTextView().setText(msg.obj.toString());
						}
						break;
					// Stores the cart count and broadcasts it as a string on "shop_car_update".
					case R.id.js_update_shopcar_number:
						int num = (Integer)msg.obj;
						UserSession.setShopcarNum(this, num);
						RxBus.getInstance().post("shop_car_update",String.valueOf(num));
						break;
					case R.id.js_upload_file_failed:
						Toast.makeText(this, R.string.upload_file_to_exception, Toast.LENGTH_SHORT).show();
						break;
				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public SGWebView getWebView() {
		return webView;
	}
	public void setWebView(SGWebView webView) {
		this.webView = webView;
	}
	public Handler getBaseHandler() {
		return baseHandler;
	}
	public void setBaseHandler(BrowsHandler baseHandler) {
		this.baseHandler = baseHandler;
	}
	public void setTitleTextView(TextView titleTextView) {
		this.titleTextView = titleTextView;
	}
	public TextView getTitleTextView() {
		return titleTextView;
	}
	public void setButtonRight(Button right) {
		this.btnRight = right;
	}
	public Button getButtonRight() {
		return btnRight;
	}
	public void setImgvRight(ImageView imgvRight) {
		this.imgvRight = imgvRight;
	}
	public ImageView getImgvRight() {
		return imgvRight;
	}
	public VideoDownloadProgress getVideoComponet() {
		return videoComponet;
	}
	public void setVideoComponet(VideoDownloadProgress videoComponet) {
		this.videoComponet = videoComponet;
	}
	
	/**
	 * Holds the activity weakly, so pending messages do not keep it alive, and messages that
	 * arrive after it is collected are dropped. It is built without a Looper argument, so it runs
	 * on the thread that called initWebView.
	 */
	private static class BrowsHandler extends Handler{
		  WeakReference<ABrowserActivity> mActivity;   //业务相关实例生成弱引用
		  public BrowsHandler(ABrowserActivity activity){  //初始化弱引用实例
		   	    mActivity = new WeakReference<ABrowserActivity>(activity);
		  	}
		  	 
		  	@Override
		  	public void handleMessage(Message msg) {  //消息分发
		   		ABrowserActivity theActivity = mActivity.get();  //获取弱引用实例
		   		if(theActivity != null){   //如果Activity存在
		   			theActivity.handleMessage(msg);
		   		}
		 	}
	}
	
}
