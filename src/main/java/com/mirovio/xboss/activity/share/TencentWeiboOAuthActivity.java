/*
 * Lets the user edit and post a text with an image URL to Tencent Weibo. handlerCreate fills the
 * editor from the "content" and "pic_url" extras and builds a WeiboAPI from the stored access
 * token. The title's right button posts the current text, and the callback field reports the
 * outcome, setting RESULT_OK only on success.
 */
package com.mirovio.xboss.activity.share;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.mirovio.xboss.R;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.utils.ToastUtils2;
import com.tencent.weibo.sdk.android.api.WeiboAPI;
import com.tencent.weibo.sdk.android.api.util.Util;
import com.tencent.weibo.sdk.android.model.AccountModel;
import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;

/**
 * 腾讯微博微博分享页面
 */
public class TencentWeiboOAuthActivity extends BaseActivity {

    private WeiboAPI weiboApi;
    private EditText contentEditText;
    private String content;
    private String picUrl;

    @Override
    public View initContentView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_share_tencent_weibo, null, false);
        hasBottomMenu = false;
        return contentView;
    }

    @Override
    public void handlerCreate() {
        setTitle("腾讯微博分享");
        setButtonRightVisibility(View.VISIBLE);
        setButtonRightText(R.string.button_send);

        contentEditText = (EditText) findViewById(R.id.ext_message);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            content = extras.getString("content");
            // A missing pic_url becomes an empty string; picUrl stays null only when the Intent
            // has no extras at all.
            picUrl = extras.getString("pic_url") != null ? extras.getString("pic_url") : "";
        }

        // The token comes from shared persistent storage under the key ACCESS_TOKEN and is wrapped
        // in the account used for every post from this page.
        String accessToken = Util.getSharePersistent(getApplicationContext(), "ACCESS_TOKEN");
        AccountModel account = new AccountModel(accessToken);
        weiboApi = new WeiboAPI(account);
        contentEditText.setText(content);
    }

    @Override
    protected void customOnClick(View v) {

    }

    @Override
    protected void onClickTitleRightButton(View v) {
        // The progress shown here is dismissed at the top of the callback, whatever the result.
        showProgress(R.string.send_loading);

        // The edited text, not the original extra, is what gets posted.
        String content = contentEditText.getText().toString();
        Log.i("tenceWeibo", content + "");
        weiboApi.addPicUrl(getApplicationContext(), content, "json",
                0.0, 0.0, picUrl, 0, 0, callback, null, 4);
    }

    /**
     * 回调class
     */
    private HttpCallback callback = new HttpCallback() {
        @Override
        public void onResult(Object object) {
            // 需要更新UI的方法要在这里调用
            dismissProgress();
            // An expired token gives only a failure toast and keeps the page open; otherwise the
            // page closes in both cases, with RESULT_OK set only on success so a caller waiting on
            // the result can tell them apart.
            ModelResult result = (ModelResult) object;
            if (result.isExpires()) {
                ToastUtils2.showToast(TencentWeiboOAuthActivity.this, R.string.txt_share_fialed);
            } else {
                if (result.isSuccess()) {
                    ToastUtils2.showToast(TencentWeiboOAuthActivity.this, R.string.txt_share_succeed);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils2.showToast(TencentWeiboOAuthActivity.this, result.getError_message());
                    finish();
                }
            }
        }
    };

}
