/*
 * Feedback screen where the user types a message and a contact, taps commit, and the text is sent
 * as a saveFeedback request through ISuggestionPresenter. Header widgets are set from fields
 * inherited from BaseActivity, where -1 means no resource. The presenter is created in initView,
 * so commitMsg depends on initView having run. Replies come back through feedback, which shows the
 * server message and closes the screen on success, or shows an error message otherwise. A separate
 * row starts a phone call to a number stored as a string resource.
 */
package com.mirovio.xboss.module.setting.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.http.NetworkState;
import com.mirovio.xboss.module.setting.presenter.ISuggestionPresenter;
import com.mirovio.xboss.module.setting.presenter.ISuggestionPresenterImpl;
import com.mirovio.xboss.module.setting.view.ISuggestionView;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.utils.IntentUtils;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.utils.ToastUtils2;

import org.json.JSONException;
import org.json.JSONObject;

@ActivityFragmentInject(contentViewId = R.layout.activity_suggestion,
        toolbarTitle = R.string.title_suggest,
        leftBtnVisible = true,
        rightBtnVisible = false,
        rightBtnText = R.string.btn_commit)
public class SuggestionActivity extends BaseActivity<ISuggestionPresenter> implements ISuggestionView {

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
    @Bind(R.id.ext_suggestion_msg)
    EditText extSuggestionMsg;
    @Bind(R.id.edit_suggestion_email)
    EditText editSuggestionEmail;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    @Bind(R.id.rl_call)
    LinearLayout rlCall;

    @Override
    protected void initExtralData() {

    }

    @Override
    protected void initView() {
        // -1 marks an unset resource id and leaves the layout's default title in place.
        if (mToolbarTitle != -1) {
            txtTitle.setText(mToolbarTitle);
        }
        if (leftBtnVisible) {
            imgbtnGoback.setVisibility(View.VISIBLE);
            if (leftBtnImage != -1) {
                imgbtnGoback.setImageResource(leftBtnImage);
            }
        } else {
            imgbtnGoback.setVisibility(View.GONE);
        }

        if (rightBtnVisible) {
            btnTitleRight.setVisibility(View.VISIBLE);
            if (rightBtnText != -1) {
                btnTitleRight.setText(rightBtnText);
            }
            if (rightBtnImage != -1) {
                btnTitleRight.setBackgroundResource(rightBtnImage);
            }
        } else {
            btnTitleRight.setVisibility(View.GONE);
        }
        mPresenter = new ISuggestionPresenterImpl(this);
        extSuggestionMsg.setFocusable(true);
        extSuggestionMsg.setFocusableInTouchMode(true);
    }

    @OnClick(R.id.imgbtn_goback)
    void goBack() {
        finish();
    }

    @OnClick(R.id.rl_call)
    void go2Call() {
        IntentUtils.callPhone(this,getString(R.string.txt_suggestion_hint_phone));
    }


    @OnClick(R.id.btn_commit)
    void commitMsg() {
        // Blank input stops here with a toast. TextUtils.isEmpty treats null and zero-length text
        // alike, but text made only of spaces passes.
        if (TextUtils.isEmpty(extSuggestionMsg.getText())) {
            ToastUtils2.showToastRes(SuggestionActivity.this, R.string.txt_suggestion_no_content);
            return;
        }
        // When no network is available, nothing is built or sent. The true argument is handed to
        // NetworkState as is.
        if (NetworkState.isNetworkAvailable(this, true)) {
            String params;
            try {
                JSONObject feedbackJson = new JSONObject();
                feedbackJson.put("context", extSuggestionMsg.getText().toString());
                feedbackJson.put("contact", editSuggestionEmail.getText().toString());
                feedbackJson.put("system", "android");
                params = feedbackJson.toString();
            } catch (JSONException ex) {
                ex.printStackTrace();
                return;
            }
            RequestParams requestParams = new RequestParams();
            requestParams.setMethod("saveFeedback");
            // The feedback JSON travels as a string inside the saveFeedback request, which
            // ParamsBuilder turns into the final request JSON.
            requestParams.setParam(params);
            JSONObject paramsJson = ParamsBuilder.buildParams(this, requestParams);
            mPresenter.feedback(this, paramsJson.toString());
        }
    }

    @Override
    public void feedback(GsonResult result) {
        try {
            // OprHandler sees every result before the success check runs.
            OprHandler.handleOpr(this, result, true);
            // State 0 counts as success: the toast shows the server message, both fields are
            // cleared, and the screen closes.
            if (result != null && result.getState() == 0) {
                ToastUtils2.showToast(SuggestionActivity.this, result.getMessage());
                editSuggestionEmail.setText("");
                extSuggestionMsg.setText("");
                finish();
            } else {
                // An empty server message falls back to a fixed prompt string.
                ToastUtils2.showToast(SuggestionActivity.this, TextUtils.isEmpty(result.getMessage()) ? "亲！请稍后提交意见信息，谢谢！" : result.getMessage());
            }
        } catch (Exception ex) {
            // Exceptions raised while handling the reply are only logged, so the screen stays
            // open.
            ex.printStackTrace();
        }
    }
}
