/*
 * Shows the stored message history of one conversation and loads older pages when the list is
 * pulled down. initData reads the chat type and both JIDs from the intent extras, gives the
 * adapter the messages list and starts the first load. Each load queries the DAO on a worker
 * thread and posts the page to the handler. On the UI thread, the handler puts the page in front
 * of the messages and decides whether pulling may fetch more. The delete button opens a ClearPopup
 * that is given the same handler.
 */
package com.mirovio.xboss.chat.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.chat.adapter.ChatMessageHistoryAdapter;
import com.mirovio.xboss.chat.message.ClearPopup;
import com.mirovio.xboss.chat.message.RosterManager;
import com.mirovio.xboss.chat.dao.impl.ChatMessageImpl;
import com.mirovio.xboss.chat.entity.ChatMessage;
import com.mirovio.xboss.widget.ChatListView;

import java.util.ArrayList;
import java.util.List;

/**
 * PackageName : com.mirovio.xboss.chat.activity
 * Desciption  : 显示聊天记录的Activity
 */
public class ChatMessageHistoryActivity extends ChatBaseActivity {
    private static final String TAG = "ChatMessageHistoryActivity";
    private ChatMessageHistoryAdapter adapter;

    private ChatListView messageList;
    private ChatMessageImpl messageDao;

    /**
     * Filled from the intent extras chat_type, jid and mejid in initData; they choose the query in
     * loadHistory and are passed on to ClearPopup.
     */
    private String chatType, jid, myJid;

    private TextView emptyView;

    private int pageSize = 20;// 每页条数

    private List<ChatMessage> messages = new ArrayList<ChatMessage>();// 历史消息

    @Override
    public View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.chat_activity_message_history, null, false);
    }

    @Override
    public void initData() {
        setTitle(R.string.chat_history);
        setRightImageVisibility(View.VISIBLE);
        setRightImageResource(R.drawable.btn_del_selector);

        messageList = (ChatListView) findViewById(R.id.lvw_messages_history);
        emptyView = (TextView) findViewById(R.id.txt_null);
        adapter = new ChatMessageHistoryAdapter(this);
        adapter.setList(messages);
        messageList.setAdapter(adapter);

        messageDao = new ChatMessageImpl(this);
        chatType = getIntent().getExtras().getString("chat_type");
        jid = getIntent().getExtras().getString("jid");
        myJid = getIntent().getExtras().getString("mejid");

        // loadHistory has to run after the DAO and the extras are set, because the worker thread
        // reads them.
        loadHistory();
    }

    @Override
    protected void onLeftButtonClick(View v) {
    }

    @Override
    protected void onRightImageClick(View v) {
        new ClearPopup(ChatMessageHistoryActivity.this, chatType, jid, myJid, handler).show(v);
    }

    /*
     * 加载本地聊天记录
     */
    private void loadHistory() {

        // Queries off the UI thread, and results reach the views only through the handler. The
        // offset is the adapter's current item count, so with pageSize 20 the next query after two
        // full pages starts at 40.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ChatMessage> mch = null;
                // If the chat type is missing or empty, no query runs and null is posted, which
                // the handler treats as no history.
                if (chatType != null && !"".equals(chatType)) {
                    // Type 3 queries by the usernames that RosterManager derives from the current
                    // user id and the jid. Every other type cuts each JID at the first '@', so
                    // name@server becomes name, and asks for type 1 messages.
                    if ("3".equals(chatType)) {
                        mch = messageDao.listMessagesByType(RosterManager.getUsername(currentUserId),
                                RosterManager.getUsername(jid), "3", adapter.getCount(), pageSize);
                        Log.i(TAG, "----> multchat history size :" + mch.size() + ",page:" + adapter.getCount());
                    } else {
                        mch = messageDao.listMessages(myJid.split("@")[0], jid.split("@")[0], "1", adapter.getCount(), pageSize);
                        Log.i(TAG, "----> chat history size :" + mch.size() + ",page:" + adapter.getCount());
                    }
                }
                handler.obtainMessage(R.id.refreshView, mch).sendToTarget();
            }
        }).start();
    }

    /**
     * 历史信息处理细节
     */
    private Handler handler = new Handler() {
        // The Handler is created as a field with no looper argument, so it runs on the thread that
        // builds the activity, the UI thread; worker threads only post to it.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Switches the screen to its empty state and disables the delete button, then
                // posts handler_type_deleteHistory back to this same handler.
                case R.id.handler_type_refreshView:
                    emptyView.setVisibility(View.VISIBLE);
                    messageList.setVisibility(View.INVISIBLE);
                    getRightImage().setClickable(false);
                    setRightImageResource(R.drawable.btn_del_hover);
                    handler.obtainMessage(R.id.handler_type_deleteHistory).sendToTarget();
                    break;
                case R.id.refreshView:
                    List<ChatMessage> list = (List<ChatMessage>) msg.obj;
                    if (list != null && list.size() > 0) {
                        // A short page means the oldest stored message has been reached: for
                        // example, 12 rows against a pageSize of 20 turns pull-to-refresh off. A
                        // full page keeps it on for another, older page.
                        if (list.size() < pageSize) {
                            messageList.setCanRefresh(false);
                        } else {
                            messageList.setCanRefresh(true);
                            messageList.setOnRefreshListener(refreshListener);
                        }
                        // Older pages go to the front of the list, and the selection then moves to
                        // the last, newest row.
                        messages.addAll(0, list);
                        messageList.setSelection(messages.size() - 1);
                        adapter.setList(messages);
                        adapter.notifyDataSetChanged();
                    } else {
                        messageList.setCanRefresh(false);
                        // The screen switches to the empty text and a disabled delete button only
                        // when nothing has ever been loaded; an empty later page just stops
                        // paging.
                        if (messages.isEmpty()) {
                            emptyView.setText("暂无聊天记录");
                            emptyView.setVisibility(View.VISIBLE);
                            messageList.setVisibility(View.INVISIBLE);
                            getRightImage().setClickable(false);
                            setRightImageResource(R.drawable.btn_del_hover);
                        }
                    }
                    // Called after every load, so the pull indicator closes whether or not any
                    // rows came back.
                    messageList.onRefreshComplete();
                    break;
            }
        }
    };
    private ChatListView.OnRefreshListener refreshListener = new ChatListView.OnRefreshListener() {

        @Override
        public void onRefresh() {
            loadHistory();
        }
    };
}
