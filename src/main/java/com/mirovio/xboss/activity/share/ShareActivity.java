/*
 * Presents a share panel for the Share object passed in the launching Intent and sends each button
 * to a QQ, WeChat, Sina Weibo, Tencent Weibo, email or SMS path. handlerCreate reads the extras,
 * wires the buttons through initViews and then builds the three helper objects, so the click
 * handler relies on them already existing. Results that arrive later come back through the handler
 * field, which continues a Sina Weibo share after authorisation, closes the panel on success or
 * shows a toast on failure. Activity results and new intents are passed on to the QQ and Sina
 * helpers, and a tap above the panel closes it.
 */
package com.mirovio.xboss.activity.share;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.mirovio.xboss.R;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.component.share.sina.SinaWeiboLoginUtil;
import com.mirovio.xboss.component.share.tencent.QQUtil;
import com.mirovio.xboss.component.share.tencent.TencentWeiboLoginUtil;
import com.mirovio.xboss.component.share.tencent.WeixinUtil;
import com.mirovio.xboss.entity.Share;
import com.mirovio.xboss.utils.AlertUtil;
import com.mirovio.xboss.utils.ToastUtil;

/**
 * 分享页面
 */
public class ShareActivity extends BaseActivity implements View.OnTouchListener {

    private Button btnQq, btnTencentQqkj, btnWeixin, btnWeixinPyq, btnSinaWeibo, btnTencentWeibo, btnEmail, btnMsg;

    private Share share;

    /**
     * Read from the "share.transparent" extra; the default false keeps the dimmed mask behind the
     * panel.
     */
    private boolean transparent = false;

    private QQUtil qqUtil = null;


    private SinaWeiboLoginUtil sinaWeiboLoginUtil = null;

    private TencentWeiboLoginUtil tencentWeiboLoginUtil = null;

    @Override
    public View initContentView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_share, null, false);
        return contentView;
    }

    @Override
    public void handlerCreate() {
        // Every click path in customOnClick reads from this object, so the launching Intent has to
        // carry it under "share.key".
        share = (Share) getIntent().getSerializableExtra("share.key");
        transparent = getIntent().getBooleanExtra("share.transparent", false);

        initViews();

        // The Sina helper gets the handler and the share up front; the QQ and Tencent helpers take
        // only the activity and receive the share on each click.
        sinaWeiboLoginUtil = new SinaWeiboLoginUtil(this, handler, share);
        qqUtil = new QQUtil(this);
        tencentWeiboLoginUtil = new TencentWeiboLoginUtil(this);
    }

    private void initViews() {
        if (!transparent) {
            // When not transparent, the area around the panel is tinted with the mask colour; the
            // content layout then gets the touch listener so taps outside the panel can close it.
            setContentBackgroundColor(getResources().getColor(R.color.viewfinder_mask));
        } else {
            setContentBackgroundColor(getResources().getColor(R.color.transparent));
        }
        getContentLayout().setOnTouchListener(this);

        btnQq = (Button) findViewById(R.id.btn_qq);
        btnTencentQqkj = (Button) findViewById(R.id.btn_tencent_qqkj);
        btnWeixin = (Button) findViewById(R.id.btn_weix);
        btnWeixinPyq = (Button) findViewById(R.id.btn_weix_pyq);
        btnSinaWeibo = (Button) findViewById(R.id.btn_sina_weib);
        btnTencentWeibo = (Button) findViewById(R.id.btn_tencent_weib);
        btnEmail = (Button) findViewById(R.id.btn_email);
        btnMsg = (Button) findViewById(R.id.btn_msg);

        // All eight buttons use this activity as their listener and are told apart by id in
        // customOnClick.
        btnQq.setOnClickListener(this);
        btnTencentQqkj.setOnClickListener(this);
        btnWeixin.setOnClickListener(this);
        btnWeixinPyq.setOnClickListener(this);
        btnSinaWeibo.setOnClickListener(this);
        btnTencentWeibo.setOnClickListener(this);
        btnEmail.setOnClickListener(this);
        btnMsg.setOnClickListener(this);
    }

    @Override
    protected void customOnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_weix:
                // WeChat is tried only when the share has message text; an empty message shows the
                // share-failed toast instead. The chat and moments buttons differ only in the last
                // argument, 0 or 1.
                if (!TextUtils.isEmpty(share.getMessage())) {
                    WeixinUtil.regisWxin(this, handler, share, 0);
                } else {
                    Toast.makeText(this, R.string.txt_share_fialed, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_weix_pyq:
                if (!TextUtils.isEmpty(share.getMessage())) {
                    WeixinUtil.regisWxin(this, handler, share, 1);
                } else {
                    Toast.makeText(this, R.string.txt_share_fialed, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_tencent_weib:
                tencentWeiboLoginUtil.sendMessage(share);
                break;
            case R.id.btn_qq:
                qqUtil.shareToQQ(share);
                break;
            // Sina sharing starts with initialize; the share itself is sent later from the handler
            // once a wb_auth_succeed message arrives.
            case R.id.btn_sina_weib:
                sinaWeiboLoginUtil.initialize(savedInstanceState);
                break;
            // The QQ-zone button calls the same shareToQQ as the QQ button.
            case R.id.btn_tencent_qqkj:
                qqUtil.shareToQQ(share);
                break;
            case R.id.btn_email:
                // Email and SMS close the panel first and then pass the name and URL to AlertUtil;
                // the SMS body joins them with a comma, so a name "Cafe" gives "Cafe," followed by
                // the URL.
                finish();
                AlertUtil.sendEmail(this, share.getName(), share.getMessageToUrl());
                break;
            case R.id.btn_msg:
                finish();
                AlertUtil.sendSms(ShareActivity.this, "", share.getName() + "," + share.getMessageToUrl());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // qqUtil is null only before handlerCreate runs; every result reaches it before the
        // request-code check below.
        if (qqUtil != null) {
            qqUtil.onActivityResult(requestCode, resultCode, intent);
        }

        switch (requestCode) {
            // A RESULT_OK for request code 10003 closes the panel; other codes and results are
            // left alone here.
            case 10003:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // New intents go to the Sina helper, the same object this activity drives through
        // initialize and sendMessage.
        sinaWeiboLoginUtil.onNewIntent(intent);
    }

    /**
     * Runs on the thread that created the activity; returning false lets the Handler's own
     * handleMessage run as well for every message.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.wb_auth_succeed:
                    sinaWeiboLoginUtil.sendMessage();
                    break;
                case R.id.share_succeed:
                    finish();
                    break;
                case R.id.share_fialed:
                    ToastUtil.show(ShareActivity.this, R.string.weixin_null);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The panel's top edge is the boundary: on release, a y above it, such as 120 when the top
        // is 300, finishes the activity. Returning true consumes every touch on the content
        // layout.
        int height = findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                finish();
            }
        }
        return true;
    }

}
