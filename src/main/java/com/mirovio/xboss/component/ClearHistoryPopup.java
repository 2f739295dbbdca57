/*
 * Shows a full-screen confirmation popup over a dimmed activity window and clears history when the
 * user confirms. If the action is "deleteHistory" it wipes the local ChatHistoryDao store. Any
 * other action is posted to the query-form URL, with the type added only for 1 or 2. After a
 * successful clear it shows a toast, sends R.id.handler_clear_success to the caller's handler and
 * closes the popup. popupWindow is non-null only while a popup exists, which lets show toggle it.
 */
package com.mirovio.xboss.component;

import android.app.Activity;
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
import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.dao.impl.ChatHistoryDao;
import com.mirovio.xboss.entity.common.BaseOpr;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.utils.ToastUtils2;

import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 清空搜索记录
 *
 */
public class ClearHistoryPopup {

    private Activity activity;
    private ClickListener clickListener;
    private PopupWindow popupWindow;
    private TextView cancelButton;
    private TextView confirmButton;
    private RequestParams request;
    private JSONObject params;
    private String action;
    private Handler handler;
    /**
     * Sent as the request type only when it is 1 or 2; other values leave the type unset.
     */
    private int type;

    /**
     * The handler receives R.id.handler_clear_success after either kind of successful clear.
     */
    public ClearHistoryPopup(Activity activity, String action, int type, Handler handler) {
        this.activity = activity;
        this.action = action;
        this.type = type;
        this.handler = handler;
    }

    /**
     * 点击-弹出窗口
     *
     * @param view
     */
    public void show(View view) {
        // The listener must exist before createPopup, which attaches it to both buttons.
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

        // Fills the screen and is focusable, so touches and the back key go to the popup.
        popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT, true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(R.color.black));
        popupWindow.setOutsideTouchable(true);
        // Runs on every dismissal, including outside touches and the back key, restoring full
        // window opacity and clearing popupWindow.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //还原透明度
                WindowManager.LayoutParams lp2 = activity.getWindow().getAttributes();
                lp2.alpha = 1f;
                activity.getWindow().setAttributes(lp2);
                popupWindow = null;
            }
        });

        // 添加透明度渐变
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Dims the activity behind the popup until a dismissal restores alpha 1.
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
        // Dismissing here restores the window and clears popupWindow through the dismiss
        // listener, so the next show() recreates the popup.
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
                    onConfirm();
                    break;
                case R.id.txt_clear_cance:// 取消
                    // Cancel restores opacity and dismisses only while the popup is showing.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        //还原透明度
                        WindowManager.LayoutParams lp2 = activity.getWindow().getAttributes();
                        lp2.alpha = 1f;
                        activity.getWindow().setAttributes(lp2);
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                    break;
            }
        }
    }

    private void onConfirm() {
        // "deleteHistory" clears locally without a network call; every other action goes to the
        // server.
        if (action.equals("deleteHistory")) {
            clearLocalHistory();
        } else {
            request = new RequestParams();
            request.setAction(action);
            // Example: type 2 sends "2", while type 0 sends no type at all.
            if (type == 1 || type == 2) {
                request.setType(String.valueOf(type));
            }
            postClearRequest();
        }
    }

    /**
     * 清空本地搜索记录
     */
    private void clearLocalHistory() {
        // Clears the local store synchronously, then reports success before closing the popup.
        ChatHistoryDao.getInstance(activity).clearAll();
        ToastUtils2.show(activity, activity.getString(R.string.clear_success));
        handler.sendEmptyMessage(R.id.handler_clear_success);
        if (popupWindow != null && popupWindow.isShowing()) {
            //还原透明度
            WindowManager.LayoutParams lp2 = activity.getWindow().getAttributes();
            lp2.alpha = 1f;
            activity.getWindow().setAttributes(lp2);
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * 清空历史-网络请求
     */
    private void postClearRequest() {
        // The request is serialised to JSON and sent as the "para" form field next to the platform
        // field.
        params = ParamsBuilder.buildParams(activity, request);
        HashMap<String, String> plist = new HashMap<String, String>();
        plist.put("para", params.toString());
        plist.put("mirovioPlatform", "xboss");
        String urlCheckUpdate = AppConfig.getQueryFormUrl();
        new OkHttpRequest.Builder().url(urlCheckUpdate).params(plist).post(new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                // The response object is cast to String before parsing.
                String result = (String) response;
                handleResponse(result);
            }

            public void handleResponse(String response) {
                // If parsing or any step below throws, the exception is swallowed and the toast,
                // handler message and dismissal are all skipped.
                try {
                    Gson gson = new Gson();
                    // Gson maps the body onto BaseOpr, which OprHandler then receives with its
                    // flag set to true.
                    BaseOpr baseOpr = gson.fromJson(response, BaseOpr.class);
                    OprHandler.handleOpr(activity, baseOpr, true);
                    ToastUtils2.show(activity, activity.getString(R.string.clear_success));
                    handler.sendEmptyMessage(R.id.handler_clear_success);
                    if (popupWindow != null && popupWindow.isShowing()) {
                        //还原透明度
                        WindowManager.LayoutParams lp2 = activity.getWindow().getAttributes();
                        lp2.alpha = 1f;
                        activity.getWindow().setAttributes(lp2);
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // On failure only a toast appears; the popup stays open.
                ToastUtils2.show(activity, activity.getString(R.string.clear_failed));
            }
        });
    }
}
