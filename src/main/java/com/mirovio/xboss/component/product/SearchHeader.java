/*
 * Binds a product-list search bar: a keyword field, an optional clear button and a right-hand
 * title icon whose job follows the field's content. While the field is empty, the icon opens the
 * product filter screen for the header item's id. Once text is typed, the icon posts the keyword
 * as a JSON string to the given handler and hides the keyboard. Clearing the text restores the
 * filter icon.
 */
package com.mirovio.xboss.component.product;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.utils.Navigator;

import org.json.JSONObject;

public class SearchHeader {
	private EditText keywordInput;
	private ImageButton clearButton;
	private ImageView titleRightIcon;
	private Activity activity;
	private Handler handler;
	private String itemId = "";

	/**
	 * Only keywordInput and clearButton are null-checked; titleRightIcon must exist in the layout
	 * because its listener is set unconditionally.
	 */
	public SearchHeader(Activity activity, Handler handler, Item headerItem) {
		this.activity = activity;
		this.handler = handler;
		this.itemId = headerItem.getId();
		keywordInput = (EditText) activity.findViewById(R.id.ext_key);
		titleRightIcon = (ImageView) activity.findViewById(R.id.imgv_title_right);
		clearButton = (ImageButton) activity.findViewById(R.id.btn_clear);
		if (keywordInput != null) {
			keywordInput.addTextChangedListener(textWatcher);
			// For the item id "31-0" the hint is blanked; every other id keeps the layout's hint.
			if ("31-0".equals(headerItem.getId())) {
				keywordInput.setHint("");
			}
		}
		if (clearButton != null) {
			clearButton.setOnClickListener(clearListener);
		}
		titleRightIcon.setOnClickListener(filterListener);
	}

	private View.OnClickListener clearListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			clearKeyword();
		}
	};

	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// The icon's listener is replaced on every text change, so what a click does always
			// matches the text present at that moment.
			if (s.toString() == null || "".equals(s.toString())) {
				clearButton.setVisibility(View.GONE);
				titleRightIcon.setImageResource(R.drawable.btn_filter_selector);
				titleRightIcon.setOnClickListener(filterListener);
			} else {
				clearButton.setVisibility(View.VISIBLE);
				titleRightIcon.setImageResource(R.drawable.btn_search_red);
				titleRightIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!TextUtils.isEmpty(keywordInput.getText())) {
							// JSONObject.quote escapes the text, so typing ab"c yields
							// {"keyword":"ab\"c"}. ShopCateFilter's confirm posts the same message
							// type, so one handler receives both kinds of query.
							String params = "{\"keyword\":" + JSONObject.quote(keywordInput.getText().toString()) + "}";
							handler.obtainMessage(R.id.handler_type_filter, params).sendToTarget();
							// 收键盘
							hideKeyboard();
						}
					}
				});
			}
		}
	};

	private View.OnClickListener filterListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Navigator.openFilterProducts(activity, itemId, "", false);
		}
	};

	public void clearKeyword() {
		if (keywordInput != null) {
			// Setting empty text fires afterTextChanged, which hides the clear button and puts
			// back the filter icon and listener.
			keywordInput.setText("");
		}
	}

	private void hideKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public void release() {
	}

}
