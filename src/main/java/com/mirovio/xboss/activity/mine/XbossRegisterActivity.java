/*
 * Runs the registration screen. On creation it wires the inputs and immediately asks the server
 * for a code, which is shown on the code button and kept in codeItem. Submitting, by the next
 * button or the keyboard's done action, checks the username as email or phone, the password
 * length, and that the typed code matches codeItem. It then sends a register request with the
 * trimmed username, password and code. A successful reply saves the first user and the credentials
 * in UserSession and moves on to XbossRegisterInfoActivity; state 2 fetches a fresh code. Both
 * requests share apiRequest, requestParams and requestJson, so each send overwrites the previous
 * one's params and body.
 */
package com.mirovio.xboss.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.module.user.ui.LoginActivity;
import com.mirovio.xboss.http.HttpRequest;
import com.mirovio.xboss.http.JsonCallback;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.constants.ApiConstants;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.UserInfo;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.entity.login.LoginGsonResult;
import com.mirovio.xboss.utils.UserSession;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.ToastUtils2;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class XbossRegisterActivity extends BaseActivity {

	private EditText usernameEdit;
	private EditText pwdEdit;
	private EditText codeEdit;
	private TextView tipText;
	private TextView usernameWarn;
	private TextView pwdWarn;
	private TextView codeWarn;
	private Button loginButton;
	private Button nextButton;
	private Button codeButton;
	private TextView bossTipText;

	private UserInfo userInfo;
	/**
	 * The last code received from getRegisterCode. Its id is shown on codeButton and compared with
	 * the user's input. It is null until the first successful reply.
	 */
	private Item codeItem;
	
	private Context context;

	/** 请求参数 */
	private RequestParams requestParams = null;
	/**
	 * Holds the body of the latest request. It is rebuilt from requestParams on every send.
	 */
	private JSONObject requestJson = null;

	/**
	 * One HttpRequest shared by both requests. Each send sets a new body first.
	 */
	private HttpRequest apiRequest;

	@Override
	public View initContentView() {
		return LayoutInflater.from(this).inflate(R.layout.activity_register_step1, null, false);
	}

	@Override
	public void handlerCreate() {
		context = this;
		// Must exist before requestRegisterCode, at the end of this method, sends through it.
		apiRequest = new HttpRequest();
		// 设置标题
		setTitle(R.string.Register);
		// 初始化文本框
		usernameEdit = (EditText) findViewById(R.id.edt_username);
		pwdEdit = (EditText) findViewById(R.id.edt_pwd);
		scrollView = (ScrollView) findViewById(R.id.sv_root);
        rootLayout = (RelativeLayout) findViewById(R.id.root_view);
		tipText = (TextView) findViewById(R.id.tv_register_tip);
		// Highlights, with styledial, the 12 characters that start at the first "020" in the tip
		// text.
		SpannableStringBuilder style = new SpannableStringBuilder(tipText.getText().toString());
		style.setSpan(new TextAppearanceSpan(this, R.style.styledial), tipText.getText().toString().indexOf("020"), tipText.getText().toString().indexOf("020") + 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tipText.setText(style);
		// Maps the finger's lift point to a character offset in the laid-out text. Offsets 8
		// through 18 open the protocol page and offsets above 45 open the dialer. For example,
		// offset 10 opens the protocol, while offset 30 does nothing.
		tipText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				Layout layout = ((TextView) view).getLayout();
				int x = (int) motionEvent.getX();
				int y = (int) motionEvent.getY();
				// layout is null before the text is measured. Acting only on ACTION_UP makes one
				// tap fire once rather than on every move.
				if (layout != null && motionEvent.getAction() == MotionEvent.ACTION_UP) {
					int line = layout.getLineForVertical(y);
					int offset = layout.getOffsetForHorizontal(line, x);
					if (offset > 7 && offset < 19) {
						Navigator.openUrl(context, ApiConstants.getBaseUrl() + "/mirovio/protocol.jsp");
					}
					if (offset > 45) {
						Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:02012345678"));
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					}
				}
				// Consuming every event means the TextView's own touch handling never runs.
				return true;
			}
		});
		codeEdit = (EditText) findViewById(R.id.edt_register_code);

		codeEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int id, KeyEvent event) {
				// The done key on the code field submits exactly like the next button. Returning
				// false still lets the default editor action run.
				if (id == EditorInfo.IME_ACTION_DONE) {
					validateAndRegister();
				}
				return false;
			}
		});
		usernameWarn = (TextView) findViewById(R.id.edt_username_warn);
		pwdWarn = (TextView) findViewById(R.id.edt_pwd_warn);
		codeWarn = (TextView) findViewById(R.id.txt_register_code_warn);

		codeButton = (Button) findViewById(R.id.btn_register_code);
		codeButton.setOnClickListener(this);

		// 初始化按钮
		loginButton = (Button) findViewById(R.id.btn_login);
		loginButton.setOnClickListener(this);

		bossTipText = (TextView) findViewById(R.id.tv_boss_tip);
		bossTipText.setOnClickListener(this);

		nextButton = (Button) findViewById(R.id.btn_next_step);
		nextButton.setOnClickListener(this);

		// A code is requested as soon as the screen is built, so codeItem is normally set before
		// the first submit.
		requestRegisterCode();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {

		case R.id.btn_login:
			Intent intent = new Intent();
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_register_code:
			// Fetches a fresh code, which replaces codeItem and the button text when it arrives.
			requestRegisterCode();
			break;
		case R.id.btn_next_step:
			validateAndRegister();
			break;
		case R.id.tv_boss_tip:
			Navigator.showBossTip(this);
			break;
		default:
			break;
		}
	}

	/**
	 * setLoading(false) shows the register progress and disables the inputs before sending. Every
	 * callback of sendRegister re-enables them.
	 */
	private void startRegister() {
		setLoading(false);
		requestParams = new RequestParams();
		requestParams.setAction("register");
		sendRegister();
	}

	private void requestRegisterCode() {
		requestParams = new RequestParams();
		requestParams.setAction("getRegisterCode");
		fetchRegisterCode();
	}

	/**
	 * 登录控件的状态设置
	 */
	private void setLoading(boolean enabled) {
		if (enabled) {
			dismissProgress();
		} else {
			showProgress(R.string.Loading_Register);
		}
		loginButton.setEnabled(enabled);
		pwdEdit.setEnabled(enabled);
		usernameEdit.setEnabled(enabled);
	}

	/**
	 * Checks fields in a fixed order and stops at the first one that fails, showing that field's
	 * warning. It calls startRegister only when all pass. A username containing "@" is checked as
	 * an email, otherwise as a phone number. Warnings of later fields keep their previous state
	 * when an earlier field fails.
	 */
	private void validateAndRegister() {
		if (TextUtils.isEmpty(usernameEdit.getText().toString())) {
			usernameWarn.setVisibility(View.VISIBLE);
			usernameWarn.setText(R.string.edt_username_warn);
		} else {
			if(usernameEdit.getText().toString().contains("@")) {
				if (!isEmail(usernameEdit.getText().toString())) {
					usernameWarn.setVisibility(View.VISIBLE);
					usernameWarn.setText(R.string.edt_username);
					return;
				}else {
					usernameWarn.setVisibility(View.GONE);
				}
			}else {
				if (!isPhoneNumber(usernameEdit.getText().toString())) {
					usernameWarn.setVisibility(View.VISIBLE);
					usernameWarn.setText(R.string.edt_username);
					return;
				}else {
					usernameWarn.setVisibility(View.GONE);
				}
			}
			if (TextUtils.isEmpty(pwdEdit.getText())) {
				pwdWarn.setVisibility(View.VISIBLE);
				pwdWarn.setText(R.string.edt_pwd_warn);
			} else {
				// The trimmed length must be 6 to 12. "abc12" (5) and any 13-character password
				// are rejected, and " abcdef " passes as 6.
				if (pwdEdit.getText().toString().trim().length() < 6 || pwdEdit.getText().toString().trim().length() > 12) {
					pwdWarn.setVisibility(View.VISIBLE);
					pwdWarn.setText(R.string.edt_pwd_warn);
				} else {
					pwdWarn.setVisibility(View.GONE);
					String codeText = codeEdit.getText().toString().trim();

					if (TextUtils.isEmpty(codeText)) {
						codeWarn.setText(R.string.input_code_null);
						codeWarn.setVisibility(View.VISIBLE);
					} else {
						// Compared case-insensitively with the last fetched code, so "ab3k"
						// matches "AB3K". With no stored code, the warning is shown with whatever
						// text it last held.
						if (codeItem != null && !TextUtils.isEmpty(codeItem.getId())) {
							if (!codeText.equalsIgnoreCase(codeItem.getId())) {
								codeWarn.setText(R.string.input_code_error);
								codeWarn.setVisibility(View.VISIBLE);
							} else {
								codeWarn.setVisibility(View.GONE);
								startRegister();
							}
						} else {
							codeWarn.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		}
	}

	/**
	 * Relies on requestParams having just been replaced by startRegister. It fills that object
	 * with the trimmed input and sends it through buildRegisterRequest.
	 */
	private void sendRegister() {
		requestParams.setUsername(usernameEdit.getText().toString().trim());
		requestParams.setPassword(pwdEdit.getText().toString().trim());
		requestParams.setCode(codeEdit.getText().toString().trim());

		requestJson = RequestBuilder.buildRegisterRequest(this, requestParams);
		apiRequest.setBody(requestJson);

		apiRequest.send(1, new JsonCallback() {
			@Override
			public void callBackJson(String json) {
				try {
					// Controls are re-enabled before parsing, so they recover even if parsing
					// throws.
					setLoading(true);
					Gson gson = new Gson();
					LoginGsonResult gsonResult = gson.fromJson(json, LoginGsonResult.class);
					// Nothing happens unless page, datas and items are all present, and that
					// applies to state 2 as well.
					if (gsonResult != null && gsonResult.getPage() != null && gsonResult.getPage().getDatas() != null && gsonResult.getPage().getDatas().getItems() != null) {
						// State 2 shows register_code_error under the username and fetches a new
						// code. That replaces codeItem, so the user must type the new one.
						if (gsonResult.getState() == 2) {
							usernameWarn.setVisibility(View.VISIBLE);
							usernameWarn.setText(R.string.register_code_error);
							requestRegisterCode();
						} else {
							List<UserInfo> userList = gsonResult.getPage().getDatas().getItems();
							if (userList != null && userList.size() > 0) {
								// Only the first user in the list is used. It is saved as logged
								// in, together with the trimmed credentials, before moving on.
								userInfo = userList.get(0);

								UserSession.saveLoginInfo(context, userInfo, true);
								UserSession.saveLoginCredentials(context, usernameEdit.getText().toString().trim(), pwdEdit.getText().toString().trim());

								Intent intent = new Intent();
								intent.setClass(XbossRegisterActivity.this, XbossRegisterInfoActivity.class);
								startActivity(intent);

								// finish() removes this screen, so going back from the info screen
								// does not return here.
								finish();
							} else {
								usernameWarn.setVisibility(View.VISIBLE);
								usernameWarn.setText(gsonResult.getMessage());
							}
						}
					}
				} catch (Exception e) {
					// Any parse or binding failure is reported with the network error toast.
					e.printStackTrace();
					ToastUtils2.showToast(context, R.string.msg_network_error);
				}
			}

			@Override
			public void fail(String message) {
				// The failure message is shown under the username, and the inputs are re-enabled
				// for another attempt.
				usernameWarn.setVisibility(View.VISIBLE);
				usernameWarn.setText(message);
				setLoading(true);
			}

			@Override
			public void timeOut(Object obj) {
				ToastUtils2.showToast(context, R.string.msg_network_error);
				setLoading(true);
			}
		});

	}

	/**
	 * On success the first item becomes codeItem, and its id becomes the button text drawn with
	 * fake bold. An empty list shows the server message under the code field. Failures and
	 * timeouts leave codeItem unchanged.
	 */
	private void fetchRegisterCode() {
		requestJson = RequestBuilder.buildRegisterCodeRequest(this, requestParams);
		apiRequest.setBody(requestJson);
		apiRequest.send(1, new JsonCallback() {

			@Override
			public void callBackJson(String json) {
				try {
					Gson gson = new Gson();
					GsonResult gsonResult = gson.fromJson(json, GsonResult.class);

					if (gsonResult != null && gsonResult.getPage() != null && gsonResult.getPage().getDatas() != null && gsonResult.getPage().getDatas().getItems() != null) {
						List<Item> itemList = gsonResult.getPage().getDatas().getItems();
						if (itemList != null && itemList.size() > 0) {
							codeItem = itemList.get(0);

							codeButton.setText(codeItem.getId());

							TextPaint tp = codeButton.getPaint();
							tp.setFakeBoldText(true);
						} else {
							codeWarn.setVisibility(View.VISIBLE);
							codeWarn.setText(gsonResult.getMessage());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtils2.showToast(context, R.string.msg_network_error);
				}
			}

			@Override
			public void fail(String message) {
				codeWarn.setVisibility(View.VISIBLE);
				codeWarn.setText(message);
			}

			@Override
			public void timeOut(Object obj) {
				ToastUtils2.showToast(context, R.string.msg_network_error);
			}
		});
	}

	/**
	 * 判断是否是手机号
	 */
	private boolean isPhoneNumber(String phone) {
		// Exactly 11 digits with a non-zero first digit. "12345678901" passes, while "02345678901"
		// and the 10-digit "1234567890" fail.
		Pattern pattern = Pattern.compile("^[1-9]\\d{10}$");
		Matcher matcher = pattern.matcher(phone);
		return matcher.matches();
	}

	/**
	 * 判断是否是邮箱
	 */
	public static boolean isEmail(String usernameEdit) {
		String strPattern = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
		Pattern p = Pattern.compile(strPattern);
		Matcher m = p.matcher(usernameEdit);
		return m.matches();
	}

	@Override
	protected void customOnClick(View v) {

	}

	ScrollView scrollView;
	RelativeLayout rootLayout;
	private int scrollOffset;

	/**
	 * Keeps listener's bottom above the soft keyboard. When the visible frame ends more than 100
	 * px above the root view's bottom, the keyboard is taken as open and root scrolls by how far
	 * listener's bottom passes the frame; otherwise root scrolls back to 0. Example: listener at y
	 * 900 with height 80 and a frame bottom of 700 gives a scroll of 280.
	 */
	private void bindKeyboardScroll(final View root, final View listener) {
		root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect visibleFrame = new Rect();
				root.getWindowVisibleDisplayFrame(visibleFrame);

				int screenHeight = root.getRootView().getHeight();
				int heightDiff = screenHeight - visibleFrame.bottom;

				if (heightDiff > 100) {
					// The window position is read only on the first open, because once root is
					// scrolled the measured position would include that scroll.
					if (!locationSaved) {
						locationSaved = true;
						listener.getLocationInWindow(location);
					}
					scrollOffset = (location[1] + listener.getHeight()) - visibleFrame.bottom;
					root.scrollTo(0, scrollOffset);
				} else {
					root.scrollTo(0, 0);
				}
			}
		});

		// Repeats the same calculation when focus moves, reusing the location saved by the layout
		// listener.
		root.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {

			@Override
			public void onGlobalFocusChanged(View oldFocus, View newFocus) {
				Rect visibleFrame = new Rect();
				root.getWindowVisibleDisplayFrame(visibleFrame);

				int screenHeight = root.getRootView().getHeight();
				int heightDiff = screenHeight - visibleFrame.bottom;

				if (heightDiff > 100) {
					scrollOffset = (location[1] + listener.getHeight()) - visibleFrame.bottom;
					root.scrollTo(0, scrollOffset);
				} else {
					root.scrollTo(0, 0);
				}
			}
		});
	}

	/**
	 * location[1] is listener's y in the window. It is shared by both listeners and written once
	 * under locationSaved.
	 */
	int[] location = new int[2];
	private boolean locationSaved = false;
}
