/*
 * Abstract base for chat screens. It inflates the chat layout, wires the input box, image button
 * and shortcut buttons, and keeps the message list that ChatAdapter shows. Subclasses fill in the
 * contact fields (relatedId, name and the rest) and implement onRefreshMessages to load older
 * history, which they post back as an R.id.refreshView handler message so handleMessage can put it
 * at the front of the list. Pictures come from the camera (request 100) or the gallery (300)
 * through onActivityResult and are uploaded with PhotoUploader, which reports through the same
 * handler. It also provides helpers that save, stamp and append messages, and a connection check
 * that logs the user out and returns to login when the XMPP connection is missing or not
 * authenticated.
 */
package com.mirovio.xboss.chat.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.chat.adapter.ChatAdapter;
import com.mirovio.xboss.chat.constant.BroadcastActions;
import com.mirovio.xboss.chat.constant.ChatConstants;
import com.mirovio.xboss.chat.message.ChatNavigator;
import com.mirovio.xboss.chat.message.ConfirmDialog;
import com.mirovio.xboss.chat.message.ConnectionManager;
import com.mirovio.xboss.chat.message.ParticipantRequest;
import com.mirovio.xboss.chat.message.RosterManager;
import com.mirovio.xboss.chat.dao.impl.ChatMessageImpl;
import com.mirovio.xboss.chat.entity.ChatMessage;
import com.mirovio.xboss.chat.entity.gson.OrderItem;
import com.mirovio.xboss.component.PhotoUploader;
import com.mirovio.xboss.component.media.ImagePicker;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.http.NetworkState;
import com.mirovio.xboss.utils.DateUtils;
import com.mirovio.xboss.utils.FileUtils;
import com.mirovio.xboss.utils.IntentUtils;
import com.mirovio.xboss.utils.PreferenceUtils;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.utils.UserSession;
import com.mirovio.xboss.widget.ChatListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class ChatActivity extends ChatBaseActivity {
	private static final String TAG = ChatActivity.class.getSimpleName();

	protected static final String CHAT_SUFFIX = "/Smack";
	protected ChatMessageImpl chatMessageDao;
	/**
	 * Older pages are inserted at the front and new messages are appended at the end. The adapter
	 * is always handed this same list.
	 */
	protected List<ChatMessage> messages = new ArrayList<ChatMessage>();
	protected ChatAdapter chatAdapter;
	protected ChatListView chatListView;
	protected Button sendButton;
	protected ImageButton imageButton;
	protected EditText messageInput;
	protected View aboutView;
	protected View addFriendView;
	protected View declarationView;
	protected Button togetherButton;
	protected LinearLayout togetherLayout;
	protected LinearLayout phoneLayout;
	protected Button friendsButton;
	protected TextView addFriendText;
	protected TextView declareText;
	protected Button groupButton;
	protected Item item;
	protected ProductItem productItem;

	/**
	 * A refresh page that is smaller than this size disables any further pull-to-refresh, because
	 * it is taken as the last page of history.
	 */
	protected int pageSize = 20;
	protected String chatType = ChatConstants.typeOne;
	protected String relatedName = "";
	protected String relatedJid = "";
	/**
	 * 对方的JID
	 */
	protected String relatedId = "";

	/**
	 * 对方的昵称
	 */
	protected String name = "";
	protected String headUrl = "";

	protected String imagePath = "";
	/**
	 * Pull-to-refresh is forwarded to the subclass, which must finish by posting R.id.refreshView
	 * so that onRefreshComplete gets called.
	 */
	private ChatListView.OnRefreshListener refreshListener = new ChatListView.OnRefreshListener() {
		@Override
		public void onRefresh() {
			onRefreshMessages();
		}
	};


	protected OrderItem orderItem;

	@Override
	public View createContentView() {
		// The DAO is created here, before initData runs, so subclasses can use it from initData
		// onward.
		chatMessageDao = new ChatMessageImpl(this);
		return LayoutInflater.from(this).inflate(R.layout.chat_activity, null,
				false);
	}

	@Override
	public void initData() {
		initViews2();
		loadLoginName();
	}

	private void initViews2() {

		chatListView = (ChatListView) findViewById(R.id.lv_message);
		chatListView.setOnRefreshListener(refreshListener);
		chatAdapter = new ChatAdapter(this);
		chatListView.setAdapter(chatAdapter);

		messageInput = (EditText) findViewById(R.id.edt_message_content);
		sendButton = (Button) findViewById(R.id.btn_sendMsg);
		imageButton = (ImageButton) findViewById(R.id.imgb_image);
		sendButton.setOnClickListener(this);
		imageButton.setOnClickListener(this);

		addFriendView = findViewById(R.id.chat_addfriend);
		// The add-friend bar starts hidden; it is also hidden again when a friend request returns
		// RESULT_OK.
		addFriendView.setVisibility(View.GONE);
		declarationView = findViewById(R.id.chat_declaration);
		aboutView = findViewById(R.id.chat_about);
		phoneLayout = (LinearLayout) findViewById(R.id.llyt_phone);
		addFriendText = (TextView) findViewById(R.id.txt_addfriend);
		declareText = (TextView) findViewById(R.id.txt_declare);
		// The declaration text is built as HTML so that its middle part is drawn in blue between
		// the left and right strings.
		String declareStr = getString(R.string.chat_declare_left)
				+ "<font color=\"#0080FF\">" + getString(R.string.chat_declare)
				+ "</font>" + getString(R.string.chat_declare_right);
		declareText.setText(Html.fromHtml(declareStr));
		friendsButton = (Button) findViewById(R.id.btn_friends);
		togetherButton = (Button) findViewById(R.id.btn_together);
		togetherLayout = (LinearLayout) findViewById(R.id.llyt_together);
		groupButton = (Button) findViewById(R.id.btn_group);

		friendsButton.setOnClickListener(this);
		togetherButton.setOnClickListener(this);
		groupButton.setOnClickListener(this);
		addFriendText.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		declareText.setOnClickListener(this);

	}

	protected void loadLoginName() {
		if (!TextUtils.isEmpty(currentUserId)) {
			currentUserId = UserSession.getChatJid(this);
		}
	}

	/**
	 * The title uses the nickname when one is set, and otherwise the roster display name for
	 * relatedId's full JID. When both are empty, the title is left unchanged.
	 */
	protected void initHeader() {
		setRightImageResource(R.drawable.btn_personal_document_selector);
		setRightImageVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(name)) {
			setTitleText(name);
		} else if (!TextUtils.isEmpty(relatedId)) {
			setTitleText(RosterManager.getDisplayName(RosterManager.toFullJid(relatedId)));
		}
	}

	@Override
	protected void onViewClicked(View v) {
		switch (v.getId()) {

		// The shortcuts that jump to the home screen or to a group chat also finish this screen,
		// so it is not left on the back stack beneath them.
		case R.id.btn_friends:
			ChatNavigator.openHomeWithType(this, R.id.btn_friends);
			finish();
			break;
		case R.id.llyt_phone:
			// Dials the fixed customer service number from ChatConstants.
			IntentUtils.callPhone(this, ChatConstants.customerServicePhone);
			break;
		case R.id.txt_addfriend:
			ChatNavigator.openAddFriend(this, RosterManager.toFullJid(relatedId));
			break;

		case R.id.btn_together:
			ChatNavigator.openGroupChatLogin(this, relatedName, relatedJid, "");
			finish();
			break;
		case R.id.btn_group:
			ChatNavigator.openHomeWithType(this, R.id.btn_circle);
			finish();
			break;
		case R.id.imgb_image:
			ImagePicker.showPickerDialog(this, false);
			break;
		}

	}

	/**
	 * Both JIDs are reduced with RosterManager.getUsername before being passed, with the content
	 * and the file URL, to the DAO's markRead.
	 */
	protected void saveMessage(String friendId, String content,
			String fileUrl) {
		chatMessageDao.markRead(RosterManager.getUsername(currentUserId),
				RosterManager.getUsername(friendId), content, fileUrl);
	}

	/**
	 * Stamps a message built by a subclass with the current user, the current time, the contact's
	 * username and nickname, and a read flag of "1".
	 */
	protected void fillMessage(ChatMessage msg) {
		msg.setLoginId(RosterManager.getUsername(currentUserId));
		msg.setDate(DateUtils.formatDefaultNow());
		msg.setRelatedId(RosterManager.getUsername(relatedId));
		msg.setName(name);
		msg.setIsRead("1");
	}

	protected void hideAllViews() {
		aboutView.setVisibility(View.GONE);
		togetherLayout.setVisibility(View.GONE);
		addFriendView.setVisibility(View.GONE);
	}

	/**
	 * An empty relatedId shows an error dialog and leaves it empty. An ID with more than one '@'
	 * is cut down to its first two parts, so "a@b@c" becomes "a@b".
	 */
	protected void checkRelatedId() {
		if (TextUtils.isEmpty(relatedId)) {
			ConfirmDialog.show2(this, getString(R.string.chat_creat_failed));
		} else {
			String[] splits = relatedId.split("@");
			if (splits.length > 2) {
				relatedId = splits[0] + "@" + splits[1];
			}
		}
	}

	/**
	 * The session's user name takes priority, and currentUserId is used only when the session has
	 * none.
	 */
	protected String getCurrentUserId() {
		String userId = currentUserId;
		if (!TextUtils.isEmpty(UserSession.getUserName(this))) {
			userId = UserSession.getUserName(this);
		}
		return userId;
	}

	protected void appendMessage(ChatMessage msg) {
		messages.add(msg);
		chatAdapter.setMessages(messages);
		chatAdapter.notifyDataSetChanged();
	}

	/**
	 * Being offline counts as a logout, so the session is cleared before false is returned.
	 */
	protected boolean checkNetwork() {
		boolean flag = NetworkState.isNetworkAvailable(this,true);
		if (!flag) {
			UserSession.logout(this);
		}
		return flag;
	}

	protected void checkConnection() {

		// A missing connection, a disconnected one or an unauthenticated one each clears the
		// session and opens login with the task cleared. When there is no network at all,
		// checkNetwork has already logged out and nothing else happens.
		if (checkNetwork()) {
			if (ConnectionManager.getInstance() == null
					|| !ConnectionManager.getInstance().isConnected()) {
				UserSession.logout(this);
				ChatNavigator.openLoginClearTask(this);
			} else if (!ConnectionManager.getInstance().isAuthenticated()) {
				UserSession.logout(this);
				ChatNavigator.openLoginClearTask(this);
			}
			if(ConnectionManager.getInstance()!=null) {
				Log.i(TAG, "判断用户是否连接炫聊：" + ConnectionManager.getInstance().isConnected());
				Log.i(TAG, "判断用户是否登录炫聊：" + ConnectionManager.getInstance().isAuthenticated());

			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 获取相机的返回信息
		case 100:
			if (resultCode == RESULT_OK) {
				imagePath = PreferenceUtils.getInstance(this).getString(
						"media.file.path", "");
				imagePath = imagePath.replaceFirst("file:///", "/").trim();
				imagePath = FileUtils.normalizePath(imagePath);
				sendImage(imagePath);
			} else {
				ToastUtils2.show(this, R.string.send_image_fail);
			}
			break;
		// The gallery result is resolved first through the "_data" column. When the query returns
		// no cursor, the path is taken from FileUtils.getPathFromUri instead.
		case 300:
			if (resultCode == RESULT_OK) {
				if (data != null) {
					ContentResolver resolver = getContentResolver();

					Uri originalUri = data.getData();
					String[] proj = { "_data" };

					Cursor cursor = resolver.query(originalUri, proj, null,
							null, null);
					// 如果Cursor存在，即按照选择的uri读取的cursor为真
					if (cursor != null) {
						int columnIndex = cursor.getColumnIndex(proj[0]);
						// 直接将记录指针移动到查询到的第一条记录
						imagePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor
								.getString(columnIndex) : null; // 读取选择记录的具体字段值

						cursor.close();
						System.out.println("图片的路径和名字–>" + imagePath);
						if (imagePath != null && imagePath.length() > 0) {
							sendImage(imagePath);
						}
					} else {
						if (originalUri != null) {
							imagePath = FileUtils
									.getPathFromUri(originalUri);
							System.out.println("图片的路径和名字–>" + imagePath);
							if (imagePath.length() > 0) {
								sendImage(imagePath);
							}
						}
					}
				} else {
					ToastUtils2.show(this, R.string.send_image_fail);
				}
			}
			break;
		case BroadcastActions.friendRequestCode:
			// RESULT_OK from the friend request screen means the request was sent, so the
			// add-friend prompt is no longer needed.
			if (resultCode == RESULT_OK) {
				addFriendView.setVisibility(View.GONE);
			}
			break;
		}
	}

	/**
	 * The path is converted for upload, and PhotoUploader reports its result to this activity's
	 * handler.
	 */
	protected void sendImage(String path) {
		String localPath = FileUtils.toUploadPath(path);
		PhotoUploader uploader = new PhotoUploader();
		uploader.upload(this, handler, localPath);
	}

	/**
	 * Sends a problem report about the given contact through ParticipantRequest, tagged with type
	 * "2" and keyed by the current user's chat JID.
	 */
	public void reportProblem(String friendJid, String problem, String other) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(ChatConstants.jidKey, UserSession.getChatJid(this));
		params.put("friJid", friendJid);
		params.put("sysError", problem);
		params.put("type", ChatConstants.typeTwo);
		params.put("suggest", other);
		ParticipantRequest mRequest = new ParticipantRequest(this, params);
		mRequest.requestParticipants();
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case R.id.handler_type_deleteHistory:
			messages.clear();
			chatAdapter.setMessages(messages);
			chatAdapter.notifyDataSetChanged();
			break;

		case R.id.refreshView:
			List<ChatMessage> tempMessages = (List<ChatMessage>) msg.obj;
			if (tempMessages != null && tempMessages.size() > 0) {
				// With a pageSize of 20, a page of 12 messages ends pull-to-refresh, while a page
				// of exactly 20 leaves it enabled for the next pull.
				if (tempMessages.size() < pageSize) {
					chatListView.setCanRefresh(false);
				} else {
					chatListView.setCanRefresh(true);
				}
				messages.addAll(0, tempMessages);
				chatAdapter.setMessages(messages);
				chatAdapter.notifyDataSetChanged();
				// Selection is set after the older messages are prepended, so the view stays near
				// the messages already on screen.
				chatListView.setSelection(tempMessages.size() + 1);

			} else {
				chatListView.setCanRefresh(false);

			}
			// This runs on every refreshView message, even an empty one, so the refresh header is
			// always dismissed.
			chatListView.onRefreshComplete();
			break;

		}
		return false;
	}

	/**
	 * Must load an older page of messages and post it as an R.id.refreshView message whose obj is
	 * a List of ChatMessage, oldest first. An empty or null list marks the end of the history.
	 */
	protected abstract void onRefreshMessages();
}
