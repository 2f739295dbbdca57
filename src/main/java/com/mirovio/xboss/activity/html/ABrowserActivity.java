/*
 * Hosts an SGWebView and turns page events, JavaScript calls and results from other screens into
 * actions on that page. initWebView connects the chrome client, the view client and the
 * JsToBrowser bridge to the shared baseHandler, so their events all arrive as Messages in
 * handleMessage. handleMessage maps each message id to a dialog, the progress display, a title-bar
 * right control or a script load. callBackFunction reports results back to the page by loading a
 * javascript: URL. Subclasses must call initWebView before initUrl and before loading, because
 * both read and fill the url and item fields.
 */
package com.mirovio.xboss.activity.html;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.Toast;

import com.mirovio.xboss.R;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.business.ItemOpener;
import com.mirovio.xboss.url.UrlBuilder;
import com.mirovio.xboss.component.media.upload.ImageUploadHelper;
import com.mirovio.xboss.component.VideoComponent;
import com.mirovio.xboss.constants.ApiConstants;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.Share;
import com.mirovio.xboss.utils.AccountUtils;
import com.mirovio.xboss.utils.CommonUtil;
import com.mirovio.xboss.utils.FileUtil;
import com.mirovio.xboss.utils.NavigationUtils;
import com.mirovio.xboss.utils.PreferenceUtils;
import com.mirovio.xboss.utils.UrlParamParser;
import com.mirovio.xboss.utils.CountdownTask;
import com.mirovio.xboss.widget.SGWebView;
import com.mirovio.xboss.widget.dialog.InputDatePickerDialog;
import com.mirovio.xboss.widget.dialog.InputNumberDialog;
import com.mirovio.xboss.widget.dialog.InputPasswordDialog;
import com.mirovio.xboss.widget.dialog.InputRegisterCodeDialog;
import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.WebviewInstrumentation;
import com.soundcloud.android.crop.Crop;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 底层的WebView
 * 初始化一些业务场景无关的参数。
 * 统一了Title，但是不支持右侧多按钮的业务逻辑
 * 统一了图片上传的
 * 统一弹框组件实现
 * 统一了JS 接口
 */
@Instrumented
public abstract class ABrowserActivity extends BaseActivity {
	
	/**
	 * Log tag for failures in onDestroy's delayed cleanup.
	 */
	private static final String TAG = ABrowserActivity.class.getSimpleName();
    /**
     * Intent extra keys read by initWebView when the screen is not opened from a data URI.
     */
    public static final String LOAD_URL = "url";
	public static final String LOAD_TYPE = "load.type";
	protected SGWebView webView;
    /**是否需要重新get，post提交*/
    private boolean isReload = false;
    /**
     * Set by initWebView, then rewritten by initUrl. Case 10010 of onActivityResult overwrites it
     * with a relative path, so after that it no longer holds the page address.
     */
    protected String url = "";
	/**
	 * Page URL that was current when a right-side title control was last set up. The dialogDiss
	 * message compares it with the current page.
	 */
	protected String btnTitleRightUrl = "";
	/**
	 * When true, the right button and image stay visible after navigating away from
	 * btnTitleRightUrl.
	 */
	protected boolean isTitleRightShow = false;
	
	/**
	 * Created lazily in onResume and cancelled and nulled in onPause, so each resume gets a fresh
	 * task bound to baseHandler.
	 */
	private CountdownTask task = null;
	/** 上次开始加载的时间 */
	private long startLoadingTime = 0;
	
	/** 视频combo */
	private VideoComponent videoComponet;
	/** 所在业务的对象 */
	protected Item item;


	/**
	 * 初始化WebView
	 */
	protected void initWebView() {
		webView = (SGWebView) findViewById(R.id.webview);//WebView的容器
        webView.getSettings().setSupportZoom(false);//不支持缩放
        // Both clients get baseHandler, so their callbacks reach handleMessage rather than acting
        // on the page directly.
        WebChromeClientUtil webClient =  new WebChromeClientUtil(ABrowserActivity.this, baseHandler);

		webView.setWebChromeClient(webClient);
		WebViewClientUtil webViewClient=new WebViewClientUtil(ABrowserActivity.this,baseHandler);
        webView.setWebViewClient(webViewClient);
		JsToBrowser jsToBrowser = new JsToBrowser(ABrowserActivity.this,baseHandler);
		
		// Pages reach the bridge as the JavaScript object Global. Its calls come back as
		// baseHandler messages.
		webView.addJavascriptInterface(jsToBrowser, "Global");//添加与页面的关联
		
		videoComponet = new VideoComponent(ABrowserActivity.this);

        // When opened from an external link, the whole URI text is deserialized into an Item, and
        // the URL to load comes from that item.
        Uri uri = this.getIntent().getData();//处理外部链接过来的url

        if (uri != null&&!"".equals(uri)) {
        	item = (Item) CommonUtil.deserialize(uri.toString());
            url = item.getUrl();
        }else {//获取基本的url、加载方式、item对象
            // This branch needs extras. With no data URI and no extras, getExtras() is null and
            // this line throws.
            url = getIntent().getExtras().getString(LOAD_URL);
            // LOAD_TYPE defaults to false. When it is true, onResume reloads the page on every
            // resume.
            isReload = getIntent().getExtras().getBoolean(LOAD_TYPE, false);
            item = (Item) getIntent().getExtras().getSerializable("item.key");
        }

    }
	
	/**
	 * 根据item、url的信息来确定url
	 */
	protected void initUrl(){
		// Must run after initWebView, since it rewrites the url that initWebView read.
		url =  UrlBuilder.resolveUrl(ABrowserActivity.this, url) ;
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		if (task == null) {
			task = new CountdownTask(baseHandler, 5);
		}

        // Reloads on every resume, including a return from another screen, so the page asks the
        // server again.
        if (isReload) {
            webView.reload();
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	
	@Override
	protected void onPause() {
		
		super.onPause();
		if (task != null) {
			task.cancel();
			task = null;
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any exception in a branch is printed, and the result is then ignored.
		try {
			switch (requestCode) {
			// Both crop branches (cases 500 and 9162) write to FileUtil.getFile("crop"), so the
			// upload here reads that same file.
			case 6709:// 裁剪返回的结果
				if (resultCode == RESULT_OK) {
					ImageUploadHelper.upload(ABrowserActivity.this, baseHandler, "",
							FileUtil.getFile("crop").getPath());
				} else if (resultCode == Crop.RESULT_ERROR) {
					Toast.makeText(this, Crop.getError(data).getMessage(),
							Toast.LENGTH_SHORT).show();
				}
				break;
			// If the user is logged in, the logged-in URL opens in a new screen and this one
			// closes. Otherwise the logged-out URL loads in this WebView.
			case 10010:
				if (resultCode == RESULT_OK) {
					if (AccountUtils.isLogin(ABrowserActivity.this)) {
						url = UrlBuilder.getLoggedInUrl(ABrowserActivity.this);
						NavigationUtils.openUrl(ABrowserActivity.this, ApiConstants.getBaseUrl()
								+ url);
						finish();
					} else {
						SGWebView webView2 = webView;
						String url2 = ApiConstants.getBaseUrl() +
								UrlBuilder.getLoggedOutUrl(ABrowserActivity.this);
						// When SGWebView is a WebView, the load goes through
						// WebviewInstrumentation.loadUrl, otherwise through plain loadUrl. The
						// same pattern repeats for every load below.
						if(!(webView2 instanceof WebView))
							webView2.loadUrl(url2);
						else
							WebviewInstrumentation.loadUrl((WebView)webView2, url2);
					}
				}
				break;
			case 10005:
				if (resultCode == RESULT_OK) {
					String callBakUrl = data.getStringExtra(SkuBrowserActivity.sku_bottom_param);
					SGWebView webView2 = webView;
					// String concatenation turns a missing extra into the text "null" instead of
					// throwing.
					String url2 = ""+callBakUrl;
					if(!(webView2 instanceof WebView))
						webView2.loadUrl(url2);
					else
						WebviewInstrumentation.loadUrl((WebView)webView2, url2);
				}
				break;
            case 100:
                if(resultCode == RESULT_OK) {
                    String path = PreferenceUtils.getInstance(ABrowserActivity.this)
                            .getString("media.file.path", "").replaceFirst("file:///", "/");
                    path = path.trim();
                    ImageUploadHelper.upload(ABrowserActivity.this, baseHandler, "", path);
                }
                break;

			case 300:
				if(resultCode == RESULT_OK && data != null) {
					Uri uri = data.getData();
					ContentResolver cr = this.getContentResolver();
					// Reads the file path from the DATA column of the first row. An empty cursor
					// or a missing column throws, and the outer catch stops the upload.
					Cursor cursor = cr.query(uri, null, null, null, null);
					cursor.moveToFirst();
					String imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
					ImageUploadHelper.upload(ABrowserActivity.this, baseHandler, "", imagePath);
				}
				break;

            case 500:
                if(resultCode == RESULT_OK) {
                    // Here the stored path stays a URI string because Crop needs a source URI. The
                    // cropped result comes back under case 6709.
                    String path = PreferenceUtils.getInstance(ABrowserActivity.this)
                            .getString("media.file.path", "");
                    Uri source = Uri.parse(path);
                    Uri destination = Uri.fromFile(FileUtil.getFile("crop"));
                    new Crop(source).output(destination).asSquare().start(this);
                }
                break;

			case 9162:
				if (resultCode == RESULT_OK) {
					// A picked image is cropped as a square into the shared crop file, and its
					// upload then happens under case 6709.
					Uri uri = data.getData();
					//此处的裁剪文件名统一,和 onActivityResult Crop 裁剪两部分是一体的
					Uri destination = Uri.fromFile(FileUtil.getFile("crop"));
					new Crop(uri).output(destination).asSquare().start(this);
				}
				break;
            // These two codes act whatever the resultCode: they open the post-payment screen and
            // close this one.
            case 100011:
                NavigationUtils.openAfterXbossPayment(ABrowserActivity.this);
                finish();
                break;
            case 10012:
                NavigationUtils.openAfterPayment(ABrowserActivity.this);
                finish();
                break;
            case 10014:
                webView.reload();
                break;
            case 10015:
                // On success, the action URL is built from the current page, the WebView steps
                // back one entry and then loads that URL. Otherwise it goes back, or closes when
                // there is no history.
                if(resultCode == RESULT_OK){
                    String actionUrl = UrlBuilder.buildActionUrl(ABrowserActivity.this, webView.getUrl());
                    webView.goBack();
                    SGWebView webView2 = webView;
                    if(!(webView2 instanceof WebView))
                        webView2.loadUrl(actionUrl);
                    else
                        WebviewInstrumentation.loadUrl((WebView)webView2, actionUrl );
                }else if(webView.canGoBack())
                    webView.goBack();
                else
                    finish();
                break;
            case 10004:
                // Reloads only when the result is RESULT_OK.
                if(resultCode == RESULT_OK){
                    webView.reload();
                }
                break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// The base class sees every message first. This method always returns false.
		super.handleMessage(msg);
		try {
			switch (msg.what) {
			
				case R.id.refreshTitle://设置标题为界面title标签内容
					// Needs a non-null title. A null obj throws, and the catch below swallows it.
					setTitle(msg.obj.toString());
					break;
				case R.id.browser_shouldOverrideUrlLoading:
					//跳转新的页面之前，提供方法重写URL，和是否终止访问
					NavigationUtils.openUrl(ABrowserActivity.this, msg.obj.toString());
					break;
				case R.id.dialogDiss://刷新完成
					dismissProgress();
					
					// After a load finishes, the right button and image are hidden when the page
					// differs from the one where they were set, unless isTitleRightShow is true.
					String url2 = webView.getUrl();
					if(getButtonRight()!=null && url2 != null && !url2.equals(btnTitleRightUrl)){
						if(!isTitleRightShow){
							getButtonRight().setVisibility(View.GONE);
							setImageRightVisibility(View.GONE);
						}
					}
					

					break;
				case R.id.dialogShow:
					showProgress();
					// Start time used by update_time to time out slow loads.
					startLoadingTime = System.currentTimeMillis();
					break;
				case R.id.js_show_number_dialog://数字输入弹框，比如购物车的加加减减
					JsCallBackParam js_params = (JsCallBackParam) msg.obj;
					InputNumberDialog.creatDialog(ABrowserActivity.this,
							baseHandler, js_params);
					break;
				case R.id.js_show_upload_dialog:// 上传弹框
					// True only when obj is the string "1". A null or any other value gives false.
					ImageUploadHelper.showUploadDialog(ABrowserActivity.this,
							msg.obj != null ? msg.obj.toString().equals("1")
									: false);
					break;
				case R.id.js_show_pickerdate_dialog://日期选择弹框
					JsCallBackParam js_datapicker_params = (JsCallBackParam) msg.obj;
					InputDatePickerDialog.creatDialog(ABrowserActivity.this, baseHandler, js_datapicker_params);
					break;
				case R.id.js_show_password_dialog://密码输入框
					JsCallBackParam js_params_password = (JsCallBackParam) msg.obj;
					InputPasswordDialog.creatDialog(ABrowserActivity.this, baseHandler, js_params_password);
					break;
				case R.id.js_show_code_dialog:// 验证码弹框
					JsCallBackParam js_params_code = (JsCallBackParam) msg.obj;
					InputRegisterCodeDialog.creatDialog(ABrowserActivity.this,
							baseHandler, js_params_code);
					break;
				case R.id.js_callback_function:// 调用js 回调js方法
					JsCallBackParam js_params2 = (JsCallBackParam) msg.obj;
					callBackFunction(js_params2);
					break;
				case R.id.js_update_shopcar_number:// 更新购物车数量
					// obj must be an Integer. The count is saved first and then shown.
					int number = (Integer) msg.obj;
					AccountUtils.setShopCarNum(ABrowserActivity.this, number);
					showShopCarNum(number);
					break;
				case R.id.js_upload_file_failed://文件上传获取图片为空不往下走了
					Toast.makeText(ABrowserActivity.this,
							R.string.upload_file_to_exception, Toast.LENGTH_SHORT)
							.show();
					break;
				case R.id.js_show_right_button_url:// 标题右侧按钮加载url
					final JsCallBackParam tmpUrlPram = (JsCallBackParam) msg.obj;
					// Records the current page so that dialogDiss hides this button after
					// navigation.
					btnTitleRightUrl = webView.getUrl();
					getButtonRight().setVisibility(View.VISIBLE);
					getButtonRight().setText(tmpUrlPram.getName());
					getButtonRight().setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View paramView) {
									// Releases any playing video before the button loads the new
									// URL.
									if(videoComponet != null){
										videoComponet.release(true);
									}
									SGWebView webView2 = webView;
									String url2 = tmpUrlPram.getText();
									if(!(webView2 instanceof WebView))
										webView2.loadUrl(url2);
									else
										WebviewInstrumentation.loadUrl((WebView) webView2, url2);
								}
							});
					break;
				case R.id.js_show_right_button_action://加载标题右侧的按钮的方法
					final JsCallBackParam funtionTmp = (JsCallBackParam) msg.obj;
					btnTitleRightUrl = webView.getUrl();
					getButtonRight().setVisibility(View.VISIBLE);
					getButtonRight().setText(funtionTmp.getName());
					getButtonRight().setBackgroundResource(
							R.drawable.btn_pink_selector);
					// 右按钮事件注册
				 getButtonRight().setOnClickListener(
								new View.OnClickListener() {
									@Override
									public void onClick(View paramView) {
										baseHandler.post(new Runnable() {
													@Override
													public void run() {
														SGWebView webView2 = webView;
														// The bridge text is appended to "javascript:". For
														// example, text doSave() runs as javascript:doSave()
														// in the page.
														String url2 = "javascript:"
																+ funtionTmp.getText();
														if (!(webView2 instanceof WebView))
															webView2.loadUrl(url2);
														else
															WebviewInstrumentation.loadUrl((WebView) webView2, url2);
													}

												});
									}
								});
					break;

				case R.id.js_show_right_button_callBackFunction:// 标题右侧加载CallBack方法[可以返回结果给页面]
					final JsCallBackParam tmp = (JsCallBackParam) msg.obj;
					btnTitleRightUrl = webView.getUrl();
					getButtonRight().setVisibility(View.VISIBLE);
					getButtonRight().setText(tmp.getName());
					getButtonRight().setOnClickListener(
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									callBackFunction(tmp);
								}
							});
					break;

				case R.id.js_show_right_button_share://分享按钮加载
					// Sharing uses the right image view, not the right button. The Share object
					// comes from msg.obj.
					final Share share = (Share) msg.obj;
					btnTitleRightUrl = webView.getUrl();
					setImageRightVisibility(View.VISIBLE);
					setImageRightImageResource(R.drawable.btn_share_selector);
					getImageViewRight().setOnClickListener(
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									NavigationUtils.share(ABrowserActivity.this, share);
								}
							});
					break;
				case R.id.js_webview_clear_history:// webview 回退消除
					webView.clearHistory();
					break;
				case R.id.js_webview_goback:// webview回退
					webView.goBack();
					break;
				case R.id.js_load_javascript:// 需要在页面加载js
					JsCallBackParam js_params3 = (JsCallBackParam) msg.obj;
					SGWebView jsWebView = webView;
					// The bridge text is loaded as a URL as it is. A null text becomes the string
					// "null".
					String jsUrl = "" + js_params3.getText();
					if(!(jsWebView instanceof WebView))
						jsWebView.loadUrl(jsUrl);//加载js
					else
						WebviewInstrumentation.loadUrl((WebView)jsWebView, jsUrl);
					break;
					case R.id.dowm_video://切换视频播放源
						if(videoComponet != null){
							videoComponet.switchSource(msg.obj.toString());
						}
						break;
					case R.id.update_time:// 定时检查页面加载进度
						// If the page is past 50 percent, the progress display is only hidden.
						// Otherwise, once more than 20000 ms have passed since dialogShow, the
						// display is hidden, and a page still under 50 goes back and shows
						// error.html. For example, progress 30 at 25 s gives the error page, while
						// exactly 50 at 25 s only hides the display.
						long time = System.currentTimeMillis();
						
						long intervals = time - startLoadingTime;
						
						if(webView.getProgress() > 50){//进度条过半了
							dismissProgress();
						}else if(intervals > 20000L){//页面加载时间大于20秒
							dismissProgress();
							if (webView.getProgress() < 50) {
								webView.goBack();
								SGWebView webView2 = webView;
								if(!(webView2 instanceof WebView))
                                    webView2.loadUrl("file:///android_asset/error.html");
								else
									WebviewInstrumentation.loadUrl((WebView)webView2, "file:///android_asset/error.html");

                            }
                        }
						break;
				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * 调用js回调方法
	 * 
	 * @param js_params2
	 */
	protected void callBackFunction(JsCallBackParam js_params2) {
		// Builds the argument list from type, then ",jsString(dataType)", then ",jsString(text)",
		// and skips any part that is the empty string. For example, type "14" with an empty
		// dataType and text "0" gives 14, followed by jsString("0").
		try {
			String url = "";
			if (!"".equals(js_params2.getType())) {//回调类型
				url = js_params2.getType();
			}
			if (!"".equals(js_params2.getDataType())) {//数据类型
				url += "," + com.mirovio.xboss.module.webpage.ui.ABrowserActivity.jsString(js_params2.getDataType());
			}
			if (!"".equals(js_params2.getText())) {//具体内容
				url += "," + com.mirovio.xboss.module.webpage.ui.ABrowserActivity.jsString(js_params2.getText());
			}
			// Skipped when the handler or the WebView is gone. Posting runs the load later on
			// baseHandler's thread.
			if (baseHandler != null && webView != null) {//页面加载成功
				final String callParam = url;
				baseHandler.post(new Runnable() {
					@Override
					public void run() {
						SGWebView webView2 = webView;
						String url = "javascript:callBackFunction("+ callParam + ")";
						if(!(webView2 instanceof WebView))
							webView2.loadUrl(url);//方法，加载js
						else
							WebviewInstrumentation.loadUrl((WebView)webView2, url);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			// Loading stops at once, but video release and WebView destruction wait for
			// ViewConfiguration.getZoomControlsTimeout() milliseconds on a Timer thread. The
			// destroy step is posted back to the UI thread.
			webView.stopLoading();
			final long time = ViewConfiguration.getZoomControlsTimeout(); 
			try {
				new Timer().schedule(new TimerTask() {
					@Override
					public void run() {
						try {
							if(videoComponet != null){
								videoComponet.release(true);
							}
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									webView.clearHistory();
									webView.destroy();
								}
							});
						} catch (Exception e) {
							Log.e(TAG, e.getMessage());
						}
					}
				}, time);
				
			} catch (Exception e) {
				Log.e(TAG, e.getMessage());
			}
		}
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in the page only when there is history and the page is not error.html.
        // In every other case the Back key closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack() && webView.getUrl().indexOf("error.html") == -1) {
            if(webView.getUrl().indexOf("ibsbjstar.ccb.com.cn/app/B2CMain") > 0){
                // After payment, Back opens the unpaid-orders page and closes this screen instead
                // of going back in the page.
                NavigationUtils.openUrl(ABrowserActivity.this, ApiConstants.getBaseUrl()+ "/mirovio/rest/order/getNoPay");
                finish();
                return super.onKeyDown(keyCode, event);
            }else if(webView.getUrl().indexOf("") > 0){
				String actionUrl = webView.getUrl();
				Map<String, Object> paramsMap = UrlParamParser.parseParams(actionUrl.substring(actionUrl.indexOf("")));
				String webUrl = (String)paramsMap.get("");
				String orderId = (String)paramsMap.get("");
				// Opens the item from the webUrl and orderId read from the URL parameters, then
				// closes the screen and reports the key as not consumed.
				ItemOpener.open(ABrowserActivity.this, webUrl, orderId);
				finish();
				return false;
			} else {
				if (videoComponet != null) {
					videoComponet.release(true);
				}
                webView.goBack();
            }
            // Returning true consumes the key, so the screen stays open after going back in the
            // page.
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With no history, or on the error page, Back closes the screen and returns false.
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onClickTitleLeft(View v) {
        // Same decisions as onKeyDown's Back handling, used for the title-bar left button. The
        // error page always closes rather than going back.
        if(webView.canGoBack() && webView.getUrl().indexOf("error.html") == -1){
            if(webView.getUrl().indexOf("ibsbjstar.ccb.com.cn/app/B2CMain") > 0){//支付完成后，点击返回，进入未完成订单页面
                NavigationUtils.openUrl(ABrowserActivity.this, ApiConstants.getBaseUrl()+ "/mirovio/rest/order/getNoPay");
                finish();
            }else if(webView.getUrl().indexOf("") > 0){
				String actionUrl = webView.getUrl();
				Map<String, Object> paramsMap = UrlParamParser.parseParams(actionUrl.substring(actionUrl.indexOf("")));
				String webUrl = (String)paramsMap.get("");
				String orderId = (String)paramsMap.get("");
				ItemOpener.open(ABrowserActivity.this, webUrl, orderId);
				finish();
			} else {
				if (videoComponet != null) {
					videoComponet.release(true);
				}
				webView.goBack();
			}
		}else{
			finish();
		}
	}

}
