/*
 * Shows a web page in an SGWebView inside a title-bar screen and acts on requests that arrive in
 * handleMessage, keyed by msg.what ids named js_. initView hands the views to the base class,
 * reads the url, sets up the share icon and loads the page. Requests open other screens or start
 * WeChat, UnionPay or Alipay payments. Results go back through callBackFunction as a
 * JsCallBackParam type and text. Alipay runs on a worker thread and posts its result back into
 * handleMessage through baseHandler. The WeChat outcome is read from the static PayConstants.token
 * when the activity resumes.
 */
package com.mirovio.xboss.module.webpage.ui;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.component.pay.PayConstants;
import com.mirovio.xboss.component.pay.AlipayResultParser;
import com.mirovio.xboss.component.VideoDownloadProgress;
import com.mirovio.xboss.entity.Share;
import com.mirovio.xboss.module.share.other.ShareUtil;
import com.mirovio.xboss.module.webpage.javascript.JsCallBackParam;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.widget.SGWebView;
import com.mirovio.xboss.wxapi.PayInfo;
import com.mirovio.xboss.wxapi.UpayOrder;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

@ActivityFragmentInject(contentViewId = R.layout.activity_browser)
public class BrowserActivity extends ABrowserActivity {

    private static final String TAG = BrowserActivity.class.getSimpleName();

    @Bind(R.id.imgbtn_goback)
    ImageButton imgbtnGoback;
    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.btn_title_right)
    Button btnTitleRight;
    @Bind(R.id.imgv_title_right)
    ImageView imgvTitleRight;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.rl_top_bg)
    RelativeLayout rlTopBg;
    @Bind(R.id.pbar_video)
    ProgressBar pbarVideo;
    @Bind(R.id.txt_video_percent)
    TextView txtVideoPercent;
    @Bind(R.id.rlyt_video)
    RelativeLayout rlytVideo;
    @Bind(R.id.llyt_video)
    LinearLayout llytVideo;
    @Bind(R.id.webview)
    SGWebView webview;
    @Bind(R.id.btn_weix)
    Button btnWeix;
    @Bind(R.id.btn_weix_pyq)
    Button btnWeixPyq;
    @Bind(R.id.btn_tencent_weib)
    Button btnTencentWeib;
    @Bind(R.id.btn_qq)
    Button btnQq;
    @Bind(R.id.btn_sina_weib)
    Button btnSinaWeib;
    @Bind(R.id.btn_tencent_qqkj)
    Button btnTencentQqkj;
    @Bind(R.id.btn_email)
    Button btnEmail;
    @Bind(R.id.btn_msg)
    Button btnMsg;
    @Bind(R.id.pop_layout)
    LinearLayout popLayout;
    @Bind(R.id.webviewRelativeLayout)
    RelativeLayout webviewRelativeLayout;
    /**
     * 微信支付
     */
    PayReq req;
    /**
     * Created in a field initializer, so it is built while the activity is being constructed. It
     * is used both to send WeChat pay requests and to check whether WeChat is installed.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);


    /**
     * Reached through the debouncing click listener on the go-back button; the actual back
     * handling is left to the base class's onClickTitleLeft.
     */
    @OnClick(R.id.imgbtn_goback)
    void go2Back(View view) {
        this.onClickTitleLeft(view);
    }


    @Override
    protected void initExtralData() {

    }

    /**
     * initView runs the title-bar setters before initShareView, because initShareView configures
     * the view returned by getImgvRight(). accessUrl runs last, after initUrl, and loads the url
     * field.
     */
    @Override
    protected void initView() {
        /* webview setting */
        initWebView(webview);

        videoComponet = new VideoDownloadProgress(this);
        /* title setting */
        setTitleTextView(txtTitle);
        /* right top button setting */
        setButtonRight(btnTitleRight);
        /* right top image setting */
        setImgvRight(imgvTitleRight);

        /* get url */
        initUrl();
        initShareView();
        /* access url */
        accessUrl(webview, url);
    }

    /**
     * PayConstants.token is static state shared with the payment flow. If it is non-empty, the
     * progress indicator is hidden. Only "0" or "-1" is forwarded as type 46, and any other value
     * is dropped silently.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(PayConstants.token)) {
            hideProgress();
            if (PayConstants.token.equals("0") || PayConstants.token.equals("-1")) {
                JsCallBackParam param = new JsCallBackParam();
                param.setType("46");
                param.setText(PayConstants.token);
                callBackFunction(param);
            }
            // Resetting the token means the next onResume does not report the same result a second
            // time.
            PayConstants.token = "";
        }
    }

    /**
     * The whole switch is wrapped in a try, so a wrong or null msg.obj is only logged and does not
     * crash the activity. An unknown what value does nothing here beyond what super handles.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            switch (msg.what) {
                case R.id.js_show_xboss_product:
                    Navigator.openPopularizeProducts(this);
                    break;
                case R.id.js_show_xboss_info:
                    Navigator.openIntroduce(this);
                    break;
                case R.id.js_show_xboss_share:
                    // For this id, msg.obj must be a Share. Anything else throws a
                    // ClassCastException, which the outer catch logs.
                    Share share = (Share) msg.obj;
                    Navigator.openShareTransparent(this, share, true);
                    break;
                case R.id.js_show_weixin_pay:
                    try {
                        // The token is cleared before the request is sent, so a value left over
                        // from an earlier payment is not reported on the next onResume.
                        PayConstants.token = "";
                        String payInfoJson = msg.obj.toString();
                        PayInfo info = new Gson().fromJson(payInfoJson, PayInfo.class);
                        req = new PayReq();

                        req.appId = info.getAppid();
                        req.partnerId = info.getPartnerid();
                        req.prepayId = info.getPrepayid();
                        req.packageValue = info.getPkg();
                        req.nonceStr = info.getNoncestr();
                        req.timeStamp = info.getTimestamp();
                        req.sign = info.getSign();
                        // The app is registered with the WeChat API before sendReq. Any failure in
                        // parsing or sending is swallowed by the inner catch.
                        msgApi.registerApp("YOUR_WX_APP_ID");
                        msgApi.sendReq(req);
                    } catch (Exception e) {
                    }
                    break;
                case R.id.js_invoke_new_unionpay:
                    String upayMsgJson = msg.obj.toString();
                    // Gson returns null for empty JSON input, which the check below handles. For
                    // example, "{}" gives an order with a null tn and so falls to the failure
                    // toast.
                    UpayOrder upayOrder = new Gson().fromJson(upayMsgJson, UpayOrder.class);
                    if (upayOrder != null && !TextUtils.isEmpty(upayOrder.getTn())) {
                        Log.e("upaymsg", "调用银联支付接，tn:" + upayOrder.getTn());
                        // The mode is always "00" from here, and tn is passed straight to the
                        // UnionPay plugin.
                        doStartUnionPayPlugin(this, upayOrder.getTn(), "00");
                    } else {
                        ToastUtils2.showToast(this, "获取交易号失败");
                    }
                    break;
                case R.id.js_invoke_unionpay:
                    ToastUtils2.showToast(this, "不支持旧版本银联支付！");
                    break;
                case R.id.js_show_wechat_exit:
                    // Tells the page whether WeChat is installed, as type 87 with text "1" if
                    // installed or "0" if not.
                    JsCallBackParam param = new JsCallBackParam();
                    param.setType("87");
                    if (msgApi.isWXAppInstalled()) {
                        param.setText("1");
                    } else {
                        param.setText("0");
                    }
                    callBackFunction(param);
                    break;
                case R.id.js_invoke_alipay:
                    alipay(msg.obj.toString());
                    break;
                case R.id.js_invoke_alipay_callback:
                    // Status mapping: "9000" sends text "0", "8000" sends "1", "6001" sets "2",
                    // and any other status sends "1". For example, a result whose status parses to
                    // "4000" shows the failure toast and calls back with "1".
                    JsCallBackParam callBackParam = new JsCallBackParam();
                    callBackParam.setType("14");
                    String resultInfo = (String) msg.obj;
                    AlipayResultParser parser = new AlipayResultParser(resultInfo);
                    parser.parse();
                    String resultStatus = parser.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                        callBackParam.setText("0");
                        callBackFunction(callBackParam);
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(this, "支付结果确认中",
                                    Toast.LENGTH_SHORT).show();
                            callBackParam.setText("1");
                            callBackFunction(callBackParam);
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            callBackParam.setText("2");
                            Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                            callBackParam.setText("1");
                            callBackFunction(callBackParam);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Starts the UnionPay plugin activity through UPPayAssistEx with the transaction number tn and
     * the given mode.
     */
    public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
        UPPayAssistEx.startPayByJAR(activity, PayActivity.class,
                null, null, tn, mode);
    }


    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread rather than the UI
     * thread.
     */
    private void alipay(final String xml) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(BrowserActivity.this);
                String result = alipay.pay(xml);
                Message msg = new Message();
                msg.what = R.id.js_invoke_alipay_callback;
                msg.obj = result;
                // Posting to baseHandler brings the result back to the handler's thread, where
                // handleMessage shows toasts and calls callBackFunction.
                baseHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void initShareView() {
        // The share icon appears only when item exists and its client op is exactly "17".
        // Otherwise the right image is left as the base class set it.
        if (item != null && "17".equals(item.getClientOp())) {
            getImgvRight().setVisibility(View.VISIBLE);
            getImgvRight().setImageResource(R.drawable.btn_share_selector);
            getImgvRight().setOnClickListener(shareOnClickListener);
        }
    }

    private View.OnClickListener shareOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The share url is copied from the item's url before ShareUtil builds the Share. The
            // fade animation is applied after the share screen has been started.
            item.setShareUrl(item.getUrl());
            Share share = ShareUtil.shareTheme(BrowserActivity.this, item);
            Navigator.openShare(BrowserActivity.this, share);
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        }
    };
}
