/*
 * Shows the current user's conversation list in a ListView and reloads it from the local chat
 * message store each time the fragment resumes. The query runs on a background thread. Its result
 * is posted to a Handler, which refills the shared messages list in place and toggles the
 * empty-state text. Tapping a row opens a chat screen chosen by the row's message type and related
 * id. onActivityCreated must run before refresh, because loadMessages needs the DAO and user id
 * that it sets up.
 */
package com.mirovio.xboss.chat.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.chat.adapter.MessagesAdapter;
import com.mirovio.xboss.chat.dao.impl.ChatMessageImpl;
import com.mirovio.xboss.chat.entity.ChatMessage;
import com.mirovio.xboss.chat.message.ChatNavigator;
import com.mirovio.xboss.utils.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新消息
 */
public class MessageFragment extends Fragment {

    private MessagesAdapter messagesAdapter = null;
    /**
     * The adapter is given this same list instance, and the handler refills it in place, so the
     * adapter sees new rows without being handed a new list.
     */
    List<ChatMessage> messages = new ArrayList<ChatMessage>();
    private ChatMessageImpl chatMessageDao = null;
    /**
     * Stays empty until onActivityCreated reads it from UserSession; loadMessages queries the
     * store with it.
     */
    private String userId = "";

    private ListView messageListView;
    private TextView emptyText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.chat_fragment_messages, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        userId = UserSession.getUserId(getActivity());
        chatMessageDao = new ChatMessageImpl(getActivity());
        messageListView = (ListView) getView().findViewById(R.id.lvw_messages);
        messageListView.setOnItemClickListener(itemClickListener);
        emptyText = (TextView) getView().findViewById(R.id.txt_null);
        messagesAdapter = new MessagesAdapter(getActivity());
        messagesAdapter.setList(messages);
        messageListView.setAdapter(messagesAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads, so coming back from a chat screen picks up conversations changed
        // there.
        refresh();
    }

    /**
     * Runs listConversations off the UI thread and sends the result as msg.obj; arg1 is set to 1
     * only for a non-empty result. The local list shadows the field, so the field is only touched
     * on the handler's thread.
     */
    private void loadMessages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ChatMessage> messages = chatMessageDao.listConversations(userId);
                Message msg = handler.obtainMessage(R.id.refreshView, messages);
                // A null or empty result leaves arg1 at 0, so the handler keeps the old rows and
                // only updates the empty view.
                if(messages != null && messages.size() > 0) {
                    msg.arg1 = 1;
                }
                msg.sendToTarget();
            }
        }).start();
    }

    /**
     * Depends on the field list rather than on the last query, so an empty query keeps the text
     * hidden while older rows are still shown.
     */
    private void updateEmptyView() {
        if(messages.size() > 0) {
            emptyText.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @SuppressWarnings("unchecked")
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case R.id.refreshView:
                    // Example: a query that returns 3 conversations sets arg1 to 1, the list is
                    // cleared and refilled with 3 rows, and the text is hidden. A null query skips
                    // this block, so the text appears only if the list was already empty.
                    if (message.arg1 == 1) {
                        List<ChatMessage> msgList = (List<ChatMessage>) message.obj;
                        messages.clear();
                        messages.addAll(msgList);
                        messagesAdapter.setList(messages);
                        messagesAdapter.notifyDataSetChanged();
                    }
                    updateEmptyView();
                    break;

                default:
                    break;
            }
            return false;
        }
    });

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ChatMessage message = (ChatMessage) messagesAdapter.getItem(position);
            // Type "0" opens the check-message screen. Type "3" opens the group room with the
            // row's room name and image. Any other type is a one-to-one chat whose last flag is
            // true when the related id starts with "user_", so rows reaching that branch need a
            // non-null related id.
            if (!TextUtils.isEmpty(message.getMessageType()) && message.getMessageType().equals("0")) {
            	ChatNavigator.openCheckMessage(getActivity());
            } else if ("3".equals(message.getMessageType())) {
            	//群聊
                ChatNavigator.openGroupChatLogin(getActivity(),message.getRelatedId(),message.getRoomName(),message.getImage());
            }else if (message.getRelatedId().startsWith("user_")) {
				ChatNavigator.openCustomChatLogin(getActivity(), message.getRelatedId(), message.getName(), true);
			}
            else{
            	ChatNavigator.openCustomChatLogin(getActivity(), message.getRelatedId(), message.getName(), false);
            }
        }
    };

    /**
     * Public so a host can force a reload. Each call starts another background query and posts its
     * own result, and the last result to arrive is the one shown.
     */
    public void refresh() {
        loadMessages();
    }
}
