/*
 * Feedback form that sends a required message and an optional contact to the server.
 * initContentView creates the request helper, and handlerCreate adds a right-hand title button and
 * prepares one saveFeedback RequestParams that every submit reuses. Pressing the title button
 * checks for text and a connection, packs both fields into a small JSON string as the request data
 * and sends it. A reply shows the server's message and clears the form.
 */
package com.mirovio.xboss.activity.mine;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.http.JsonCallback;
import com.mirovio.xboss.http.HttpRequest;
import com.mirovio.xboss.http.NetworkChecker;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.constants.SGApplication;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.utils.ToastUtils2;

import org.json.JSONObject;

/**
 * 意见反馈
 *
 */
public class SuggestionActivity extends BaseActivity {

    private EditText etSuggestionMsg, etSuggestionEmail;

    private Context context;

    private HttpRequest requestHelper;
    private RequestParams requestParams;
    private JSONObject requestJson;

    @Override
    public View initContentView() {
        context = this;
        // The helper is created together with the layout, so it exists before any submit.
        requestHelper = new HttpRequest();
        return LayoutInflater.from(this).inflate(R.layout.activity_suggestion, null, false);
    }

    @Override
    public void handlerCreate() {
        setTitle("意见反馈");
        setButtonRightVisibility(View.VISIBLE);
        setButtonRightText("提交");
        initViews();

        requestParams = new RequestParams();
        requestParams.setMethod("saveFeedback");
    }

    private void initViews() {
        etSuggestionMsg = (EditText) findViewById(R.id.ext_suggestion_msg);
        etSuggestionMsg.setOnClickListener(this);
        etSuggestionMsg.setFocusable(true);
        etSuggestionMsg.setFocusableInTouchMode(true);

        // The message box spans the screen width and 30% of the screen height; for example, a
        // screen 1920 px tall gives 576 px.
        etSuggestionMsg.setLayoutParams(new LinearLayout.LayoutParams(SGApplication.screenWidth, (int) (SGApplication.screenHeight * 0.3)));

        etSuggestionEmail = (EditText) findViewById(R.id.edit_suggestion_email);
        etSuggestionEmail.setOnClickListener(this);

        // The hint is HTML with the phone part in red, rendered through Html.fromHtml.
        StringBuffer sbHint = new StringBuffer();
        sbHint.append(getString(R.string.txt_suggestion_hint_start));
        sbHint.append("<font color='red'> " + getString(R.string.txt_suggestion_hint_phone) + "</font>");
        sbHint.append(getString(R.string.txt_suggestion_hint_end));
        etSuggestionMsg.setHint(Html.fromHtml(sbHint.toString()));
    }

    @Override
    protected void customOnClick(View v) {

    }

    @Override
    protected void onClickTitleRightButton(View v) {
        // Only the message is required; an empty contact is sent as an empty string.
        if (!TextUtils.isEmpty(etSuggestionMsg.getText())) {
            if (!NetworkChecker.isConnected(this, true)) {
                return;
            }
            // quote() escapes the user's text so it stays valid JSON
            String content = "{\"context\":" + JSONObject.quote(etSuggestionMsg.getText().toString())
                    + ",\"contact\":" + JSONObject.quote(etSuggestionEmail.getText().toString()) + ",\"system\":\"android\"}";
            // The data has the form {"context":…,"contact":…,"system":"android"}; setData
            // overwrites the previous submit's content on the shared params.
            requestParams.setData(content);
            requestJson = RequestBuilder.build(this, requestParams);
            submitFeedback();
        } else {
            ToastUtils2.show(context, R.string.txt_suggestion_no_content);
        }
    }

    private void submitFeedback() {
        requestHelper.setParams(requestJson);
        // Timeout and fail only show a toast and leave the typed text in place, so the same
        // content can be submitted again.
        requestHelper.send(1, new JsonCallback() {

            @Override
            public void timeOut(Object obj) {
                Toast.makeText(context, R.string.msg_network_error,
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void fail(String msg) {
                Toast.makeText(context, msg,
                        Toast.LENGTH_SHORT).show();

            }

            @Override
            public void callBackJson(String str) {
                try {
                    GsonResult result = new Gson().fromJson(str,
                            GsonResult.class);
                    // The fields are cleared only after a parseable reply; parse errors are only
                    // printed and show no message.
                    ToastUtils2.show(context, result.getMessage());
                    etSuggestionMsg.setText("");
                    etSuggestionEmail.setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
