/*
 * Concrete browser screen that adds sharing and two payment flows to ABrowserActivity.
 * handlerCreate must call initWebView, initUrl and initShareView in that order before loading url,
 * because each step reads what the one before it set. For one payment flow, a background thread
 * runs PayTask and posts the result back to baseHandler. handleMessage then turns the status into
 * a page callback of type "14". The other flow launches a plugin that replies to the private
 * handler, which parses the XML reply and reports with type "13". In both flows, "0", "1" and "2"
 * are the texts sent to the page.
 */
package com.mirovio.xboss.activity.html;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.mirovio.xboss.R;
import com.mirovio.xboss.component.alipay.AlipayResult;
import com.mirovio.xboss.component.share.ShareUtil;
import com.mirovio.xboss.entity.Share;
import com.mirovio.xboss.utils.unionpay.UnionPayResult;
import com.mirovio.xboss.utils.unionpay.XmlResponseHandler;
import com.mirovio.xboss.utils.NavigationUtils;
import com.mirovio.xboss.widget.SGWebView;
import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.WebviewInstrumentation;
import com.unionpay.upomp.lthj.util.PluginHelper;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

@Instrumented
public class BrowserActivity extends ABrowserActivity {

    private static final String TAG = BrowserActivity.class.getSimpleName();

	@Override
	public View initContentView() {
		View view = LayoutInflater.from(this).inflate(R.layout.activity_browser, null, false);
		hasBottomMenu = false;
		return view;
	}
	
	@Override
	public void handlerCreate() {
    	// initUrl rewrites the url set here, and initShareView reads the item loaded here.
    	initWebView();
		initUrl();
		initShareView();
		SGWebView webView2 = webView;
		String url2 = url;
		if(!(webView2 instanceof WebView))
			webView2.loadUrl(url2);
		else
			WebviewInstrumentation.loadUrl((WebView)webView2, url2);
	}

    @Override
    protected void customOnClick(View viewId) {

    }

    @Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		try {
			switch (msg.what) {
			case R.id.js_show_xboss_product:
				NavigationUtils.openXbossProduct(this);
				break;
			case R.id.js_show_xboss_info:
				NavigationUtils.openXbossInfo(this);
				break;
			case R.id.js_show_xboss_share:	//js调用的分享方法
                NavigationUtils.shareXboss(this, (Share) msg.obj ,true);
				break;
			case R.id.js_invoke_unionpay:// 调用银联控件
				Bundle normal = new Bundle();
				// The plugin gets the message text as bytes under "xml". It replies to the private
				// handler below, not to baseHandler.
				normal.putByteArray("xml", msg.obj.toString().getBytes());
				normal.putString("action_cmd", "cmd_pay_plugin");
				PluginHelper.LaunchPlugin(this, handler, normal);
				break;

			case R.id.js_invoke_alipay_callback: // 支付宝回调方法
				JsCallBackParam js_params = new JsCallBackParam();
				// Every result of this flow reaches the page with callback type "14".
				js_params.setType("14");


				AlipayResult alipayResult = new AlipayResult((String) msg.obj);

				// 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
				alipayResult.parse();
				String resultStatus = alipayResult.getResultStatus();


				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(BrowserActivity.this, "",
							Toast.LENGTH_SHORT).show();
					js_params.setText("0");
					callBackFunction(js_params);
				} else if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(BrowserActivity.this, "支付结果确认中",
							Toast.LENGTH_SHORT).show();
					js_params.setText("1");
					callBackFunction(js_params);
				} else if (TextUtils.equals(resultStatus, "6001")) {
					// For status "6001", text "2" is set, but callBackFunction is not called, so
					// the page gets no callback.
					js_params.setText("2");
					Toast.makeText(BrowserActivity.this, "",
							Toast.LENGTH_SHORT).show();
				} else {
					// Any other status, including a null one, reports "1" to the page.
					Toast.makeText(BrowserActivity.this, "",
							Toast.LENGTH_SHORT).show();
					js_params.setText("1");
					callBackFunction(js_params);
				}
				break;




			// 支付宝支付接口
			case R.id.js_invoke_alipay:
				alipay(msg.obj.toString());
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
		}
		return false;
	}
	
	
	/**
	 * 支付宝支付接口
	 */
	private void alipay(final String xml){
		
		/**
		 * 调用SDK的创建订单方法，将订单参数传入，在SDK里进行支付宝集成
		 */
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				// pay is a blocking call, so it runs on this new thread. The result goes back
				// through baseHandler so the UI-thread handler can act on it.
				PayTask alipay = new PayTask(BrowserActivity.this);
				// 调用pay方法发起支付宝进行支付
				String result = alipay.pay(xml);
				// 告诉页面，支付结果
				Message msg = new Message();
				msg.what = R.id.js_invoke_alipay_callback;
				msg.obj = result;
				baseHandler.sendMessage(msg);
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}


	private void initShareView(){
		// Adds the share image only when an item exists and its client op is "17".
		if(item != null && "17".equals(item.getClientOp())){//商品主题列表
			setImageRightVisibility(View.VISIBLE);
			setImageRightImageResource(R.drawable.btn_share_selector);
			getImageViewRight().setOnClickListener(shareOnClickListener);
		}
	}

	private View.OnClickListener shareOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The share URL is set to the item's own URL before the Share is built.
			item.setShareUrl(item.getUrl());
			final Share share = ShareUtil.shareTheme(BrowserActivity.this, item);
			NavigationUtils.share(BrowserActivity.this, share);
		}
	};

    //银联回调
    private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A null or empty reply is ignored entirely, and the page gets no callback.
			if (msg.obj != null) {
				byte[] xmls = (byte[]) msg.obj;
				// 获取银联返回码
				JsCallBackParam js_params = new JsCallBackParam();
				js_params.setType("13");
				if (xmls != null && xmls.length > 0) {
					try {
						XmlResponseHandler xmlResponseHandler = new XmlResponseHandler();
						// The reply bytes are decoded as UTF-8 and SAX-parsed into a
						// UnionPayResult.
						String content = new String(xmls, "utf-8");
						StringReader stringReader = new StringReader(content);
						InputSource inputSource = new InputSource(stringReader);
						SAXParserFactory spf = SAXParserFactory.newInstance();
						SAXParser sp = spf.newSAXParser();
						sp.parse(inputSource, xmlResponseHandler);
						UnionPayResult resp = xmlResponseHandler.getResult();
						// Response code "0000" sends "0". A response description equal to "" sets
						// "2" without a callback. Anything else, or any parse failure, sends "1".
						if (resp != null && resp.getRespCode().equals("0000")) {
							js_params.setText("0");
							callBackFunction(js_params);
						} else if (resp != null && resp.getRespDesc().equals("")) {
							js_params.setText("2");
							Toast.makeText(BrowserActivity.this, "",
									Toast.LENGTH_SHORT).show();
						} else {
							js_params.setText("1");
							callBackFunction(js_params);
						}
					} catch (Exception e) {
						e.printStackTrace();
						js_params.setText("1");
						callBackFunction(js_params);
					}
				}
			}
		}
	};
}
