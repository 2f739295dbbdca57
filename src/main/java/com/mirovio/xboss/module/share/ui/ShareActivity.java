/*
 * Share chooser screen that receives a Share through the intent and sends it to WeChat chat,
 * WeChat timeline, Sina Weibo or QQ. A missing image is downloaded into the disk cache in the
 * background, so WeixinUtil can later read a thumbnail. Each button records the channel and share
 * fields in ShareTask's static fields before handing off. WeChat results come back through
 * ShareHandler; Weibo and QQ come back through onResponse, onNewIntent and onActivityResult.
 */
package com.mirovio.xboss.module.share.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.asyntask.ShareTask;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.entity.Share;
import com.mirovio.xboss.module.share.other.QQUtil;
import com.mirovio.xboss.module.share.other.SinaWeiboUtils;
import com.mirovio.xboss.module.share.other.WeixinUtil;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.utils.image.DiskImageCache;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.lang.ref.WeakReference;

@ActivityFragmentInject(contentViewId = R.layout.activity_share)
public class ShareActivity extends BaseActivity implements View.OnTouchListener, IWeiboHandler.Response {
    @Bind(R.id.btn_weix)
    Button btnWeix;
    @Bind(R.id.btn_weix_pyq)
    Button btnWeixPyq;
    @Bind(R.id.btn_sina_weib)
    Button btnSinaWeib;
    @Bind(R.id.btn_qq)
    Button btnQq;
    @Bind(R.id.btn_cancel)
    TextView btnCancel;
    @Bind(R.id.pop_layout)
    LinearLayout popLayout;
    @Bind(R.id.rl_share)
    RelativeLayout rlShare;
    // 透明度
    private boolean isTransparent = false;
    // QQ分享
    private QQUtil qqUtil = null;
    // SinaWeibo
    SinaWeiboUtils sinaWeiboUtils = null;
    /**
     * Read in initExtralData and handed to SinaWeiboUtils in initView, so that order is needed.
     */
    private Share share;
    private ShareHandler handler;
    /**
     * Captured in onCreate for the Weibo setup on tap; null on a fresh launch.
     */
    private Bundle savedInstanceState;

    /**
     * Empties ShareTask's static fields so values from an earlier share do not carry over. It also
     * leaves title non-null for the equals check in onActivityResult.
     */
    private void clearShareResult() {
        ShareTask.title = "";
        ShareTask.imageUrl = "";
        ShareTask.content = "";
        ShareTask.url = "";
    }

    @Override
    protected void initExtralData() {
        clearShareResult();
        share = (Share) getIntent().getSerializableExtra(
                "share.key");
        isTransparent = getIntent().getBooleanExtra(
                "share.transparent", false);
        // Downloads only when the image is not cached yet; a WeChat tap before it finishes goes
        // without that thumbnail.
        if (share != null && !TextUtils.isEmpty(share.getImage())) {
            //将图片从网络取下来放在缓存中
            if (TextUtils.isEmpty(DiskImageCache.getInstance().getFilePath(share.getImage()))) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        DiskImageCache.getInstance().downloadToCache(ShareActivity.this,
                                share.getImage());
                    }

                }).start();
            }
        }
    }

    @Override
    protected void initView() {
        // WeixinUtil's worker thread posts its share result to this handler.
        handler = new ShareHandler(this);
        if (!isTransparent) {
            rlShare.setBackgroundColor(getResources().getColor(
                    R.color.viewfinder_mask));
        } else {
            rlShare.setBackgroundColor(getResources()
                    .getColor(R.color.transparent));
        }
        rlShare.setOnTouchListener(this);
        // 新浪微博分享初始化
       sinaWeiboUtils = new SinaWeiboUtils(this, share, this);
        // QQ分享初始化
        qqUtil = new QQUtil(this);
    }

    @Override
    protected void onDestroy() {
        // Drops pending share results so no finish or toast runs after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Puts id, tag and message into ShareTask's imageUrl, content and url; with no share these
     * stay empty.
     */
    private void initShare() {
        if (share != null) {
            ShareTask.imageUrl = share.getId();
            ShareTask.content = share.getTag();
            ShareTask.url = share.getMessage();
        }
    }

    @OnClick(R.id.btn_weix)
    void shareByWechat() {
        initShare();
        // title holds the channel code; an empty message shows the failure toast and nothing is
        // sent.
        ShareTask.title = "wx";
        if (!TextUtils.isEmpty(share.getMessage())) {
            WeixinUtil.regisWxin(this, handler, share, SendMessageToWX.Req.WXSceneSession);
        } else {
            Toast.makeText(this, R.string.txt_share_fialed, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @OnClick(R.id.btn_weix_pyq)
    void shareByWechatPyq() {
        initShare();
        ShareTask.title = "wxf";
        if (!TextUtils.isEmpty(share.getMessage())) {
            // Timeline scene, so WeixinUtil's type-1 title rule applies.
            WeixinUtil.regisWxin(this, handler, share, SendMessageToWX.Req.WXSceneTimeline);
        } else {
            Toast.makeText(this, R.string.txt_share_fialed, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @OnClick(R.id.btn_sina_weib)
    void shareBySinaWeibo() {
        initShare();
        ShareTask.title = "wb";
        sinaWeiboUtils.initSinaWeibo(savedInstanceState);
    }

    @OnClick(R.id.btn_qq)
    void shareByQQ() {
        initShare();
        ShareTask.title = "qqf";
        qqUtil.shareToQQ(share);
    }

    @OnClick(R.id.btn_cancel)
    void clickCancel() {
        setResult(Activity.RESULT_CANCELED);
        finish();
        overridePendingTransition(
                R.anim.alpha_in,
                R.anim.alpha_out);
    }

    /**
     * The screen closes after forwarding the Weibo response, whatever its outcome.
     */
    public void onResponse(BaseResponse baseResp) {
        if (sinaWeiboUtils != null) {
            sinaWeiboUtils.onResponse(baseResp);
        }
        finish();
        overridePendingTransition(
                R.anim.alpha_in,
                R.anim.alpha_out);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10103 reaches qqUtil; Weibo SSO results are forwarded only when the
        // last tap was "wb" and its SSO handler exists.
        if (requestCode == 10103) {
            if (qqUtil != null) {
                qqUtil.onActivityResult(requestCode, resultCode, data);
            }
        }
        // 如果是分享到微博
        if (ShareTask.title.equals("wb") && sinaWeiboUtils.getmSsoHandler() != null) {
            sinaWeiboUtils.onActivityResult(requestCode, resultCode, data);
        }
        switch (requestCode) {
            // 10003 closes the screen only with RESULT_OK.
            case 10003:
                if (resultCode == Activity.RESULT_OK) {
                    finish();
                    overridePendingTransition(
                            R.anim.alpha_in,
                            R.anim.alpha_out);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (sinaWeiboUtils != null) {
            sinaWeiboUtils.onNewIntent(intent);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // E.g. with the popup top at 600, a release at y 350 closes the screen and a release at
        // 700 does nothing. Returning true consumes every touch event.
        int height = findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                finish();
                overridePendingTransition(
                        R.anim.alpha_in,
                        R.anim.alpha_out);
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
    }

    /**
     * Holds the activity weakly, so a late result from the worker thread neither keeps the
     * activity alive nor reaches one that has been collected.
     */
    private static class ShareHandler extends Handler {
        WeakReference<ShareActivity> mActivity;

        public ShareHandler(ShareActivity activity) {
            mActivity = new WeakReference<ShareActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final ShareActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    // Success closes the screen; failure only shows a toast and keeps the choices
                    // open for another try.
                    case R.id.share_succeed:
                        activity.finish();
                        activity.overridePendingTransition(
                                R.anim.alpha_in,
                                R.anim.alpha_out);
                        break;
                    case R.id.share_fialed:
                        ToastUtils2.show(activity, R.string.txt_share_fialed);
                        break;
                    default:
                        break;
                }
            }
        }
    }


}
