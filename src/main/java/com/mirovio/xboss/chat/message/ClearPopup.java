/*
 * Shows a full-screen confirmation popup for deleting the stored messages of one conversation.
 * show() creates the click listener and toggles the popup; while it is open the host window is
 * dimmed to alpha 0.3, and the alpha is restored on dismiss. Confirming deletes through
 * ChatMessageImpl, asks the caller's Handler to refresh, shows a toast and closes the popup;
 * cancelling only closes it.
 */
package com.mirovio.xboss.chat.message;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.activity.AbstractActivity;
import com.mirovio.xboss.chat.dao.impl.ChatMessageImpl;
import com.mirovio.xboss.utils.ToastUtils2;

public class ClearPopup {
	private AbstractActivity activity;
	private ChatMessageImpl messageDao;

	private PopupWindow popupWindow;
	private ClearPopupClickListener listener;
	/**
	 * Receives a message whose what is R.id.handler_type_refreshView after each successful clear.
	 */
	private Handler handler;

	private String chatType;
	private String jid;
	private String chatName;

	private TextView confirmView;
	private TextView cancelView;
	//初始化构造
	public ClearPopup(AbstractActivity activity, String chatType,
			String chatName, String jid, Handler handler) {
		messageDao = new ChatMessageImpl(activity);

		this.activity = activity;
		this.chatType = chatType;
		this.chatName = chatName;
		this.jid = jid;
		this.handler = handler;

	}
    //显示清除确认弹窗
	protected void showPopup(View parent) {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View menuContainerView = inflater.inflate(
				R.layout.popupwindow_clear, null);
		popupWindow = new PopupWindow(menuContainerView,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(
				R.color.black));
		popupWindow.setOutsideTouchable(true);
		// Runs on every dismissal, including outside touches, so the alpha is restored and
		// popupWindow is nulled even when hidePopup is bypassed; togglePopup relies on that null
		// to know the popup is closed.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
				lp.alpha = 1.0f;
				activity.getWindow().setAttributes(lp);
				popupWindow = null;
			}
		});
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.3f;
        activity.getWindow().setAttributes(params);
		
		confirmView = (TextView) menuContainerView
				.findViewById(R.id.txt_clean_confirm);
		// listener must already be set: show() assigns it before toggling, and calling showPopup
		// without it leaves both buttons with a null listener.
		confirmView.setOnClickListener(listener);
		cancelView = (TextView) menuContainerView
				.findViewById(R.id.txt_clear_cance);
		cancelView.setOnClickListener(listener);
	}
	
	class ClearPopupClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.txt_clean_confirm:
				clearHistory();
				break;
			case R.id.txt_clear_cance:
				hidePopup();
				break;
			default:
				break;
			}
		}

	}

	/**
	 * Creates a new listener on each call; calling show() while the popup is open dismisses it
	 * instead of opening a second one.
	 */
	public void show(View parent) {
		listener = new ClearPopupClickListener();
		togglePopup(parent);
	}

	private void togglePopup(View parent) {
		if (popupWindow != null)
			popupWindow.dismiss();
		else
			showPopup(parent);
	}

	private void clearHistory() {
		// A null or empty chatType does nothing, and the popup stays open.
		if (chatType != null && !"".equals(chatType)) {
			// 群聊("3")按关联删除，其余按会话删除
			if (chatType.equals("3")) {
				messageDao.deleteByRelated(jid, chatName, chatType);
			} else {
				messageDao.deleteMessages(jid, chatName, chatType);
			}
			handler.obtainMessage(R.id.handler_type_refreshView).sendToTarget();
			ToastUtils2.show(activity, activity.getString(R.string.clear_success));
			hidePopup();
		}
	}

	private void hidePopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			// Alpha is restored here and again by the dismiss listener; both set 1.0f, so running
			// twice is harmless.
			WindowManager.LayoutParams lp2 = activity.getWindow().getAttributes();
            lp2.alpha = 1.0f;
            activity.getWindow().setAttributes(lp2);
			popupWindow.dismiss();
			popupWindow = null;
		}
	}
}
