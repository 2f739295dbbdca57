/*
 * Shows the same full-screen clear-confirmation popup over a dimmed BaseActivity window, but
 * confirming always posts the action "delScanHistory" to the query-form URL. On a successful
 * response it shows a toast and sends R.id.handler_type_refreshView to the caller's handler.
 * Whatever the outcome, including a network error, the popup is then dismissed through
 * dismissPopup. The dismiss listener restores full opacity and clears popupWindow, so show toggles
 * between creating and closing the popup.
 */
package com.mirovio.xboss.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.djb.library.network.OkHttpRequest;
import com.djb.library.network.ResultCallback;
import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.entity.common.BaseOpr;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.utils.ToastUtils2;

import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

public class ClearScanHistoryPopup {
    private BaseActivity activity;
    private ClickListener clickListener;
    private PopupWindow popupWindow;
    private TextView cancelButton;
    private TextView confirmButton;
    private RequestParams request;
    private JSONObject params;
    private Handler handler;

    /**
     * The handler receives R.id.handler_type_refreshView after a successful clear.
     */
    public ClearScanHistoryPopup(BaseActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /**
     * 点击-弹出窗口
     *
     * @param view
     */
    public void show(View view) {
        // Created before createPopup, which attaches it to both buttons.
        clickListener = new ClickListener();
        toggle(view);
    }

    /**
     * 创建-弹出窗口
     *
     * @param view
     */
    protected void createPopup(View view) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.popupwindow_clear, null);

        // A full-screen focusable popup, so outside touches and the back key reach it.
        popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT, true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(R.color.black));
        popupWindow.setOutsideTouchable(true);
        // Restores opacity and clears popupWindow on every dismissal, including the back key and
        // outside touches.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lpRestore = activity.getWindow().getAttributes();
                lpRestore.alpha = 1f;
                activity.getWindow().setAttributes(lpRestore);
                popupWindow = null;
            }
        });

        // 添加透明度渐变
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Dims the activity until a dismissal restores alpha 1.
        lp.alpha = 0.3f;// 0.3f为透明度参数
        activity.getWindow().setAttributes(lp);

        confirmButton = (TextView) popView.findViewById(R.id.txt_clean_confirm);
        confirmButton.setOnClickListener(clickListener);

        cancelButton = (TextView) popView.findViewById(R.id.txt_clear_cance);
        cancelButton.setOnClickListener(clickListener);
    }

    /**
     * 切换-弹出窗口
     *
     * @param view
     */
    private void toggle(View view) {
        // Any dismiss, including an outside touch or back key, clears the popup so the next
        // show() recreates it.
        if (popupWindow != null) {
            popupWindow.dismiss();
        } else {
            createPopup(view);
        }
    }

    /**
     * 点击事件监听
     */
    class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.txt_clean_confirm:// 清空
                    clearScanHistory();
                    break;
                case R.id.txt_clear_cance:// 取消
                    dismissPopup();
                    break;
            }
        }
    }

    private void clearScanHistory() {
        request = new RequestParams();
        // Only the action goes into the request; no type or other fields are set.
        request.setAction("delScanHistory");
        sendClearRequest();
    }


    private void sendClearRequest() {
        // Sent as the "para" form field, together with the platform field, to the query-form URL.
        params = ParamsBuilder.buildParams(activity, request);
        HashMap<String, String> plist = new HashMap<String, String>();
        plist.put("para", params.toString());
        plist.put("mirovioPlatform", "xboss");
        String urlCheckUpdate = AppConfig.getQueryFormUrl();
        new OkHttpRequest.Builder().url(urlCheckUpdate).params(plist).post(new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                String result = (String) response;
                handleResponse(result);
            }

            public void handleResponse(String response) {
                try {
                    Gson gson = new Gson();
                    BaseOpr baseOpr = gson.fromJson(response, BaseOpr.class);
                    // Gson parses the body into a BaseOpr, which goes to OprHandler before the
                    // success toast and the refresh message.
                    OprHandler.handleOpr(activity, baseOpr, true);
                    ToastUtils2.show(activity, activity.getString(R.string.clear_success));
                    handler.obtainMessage(R.id.handler_type_refreshView).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The finally block closes the popup whether handling succeeded or threw.
                    dismissPopup();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // A failed request also closes the popup, after the failure toast.
                ToastUtils2.show(activity, activity.getString(R.string.clear_failed));
                dismissPopup();
            }
        });
    }

    /**
     * Does nothing unless the popup is showing; otherwise it restores opacity, dismisses and
     * clears popupWindow.
     */
    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            //还原透明度
            WindowManager.LayoutParams lp2 = activity.getWindow().getAttributes();
            lp2.alpha = 1f;
            activity.getWindow().setAttributes(lp2);
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
