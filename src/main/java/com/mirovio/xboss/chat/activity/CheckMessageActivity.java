/*
 * Lists the current user's stored friend-request messages in pages of 15, adds each page at the
 * bottom, and marks them all read when the screen pauses. initData prepares the list and the DAO,
 * shows progress and fetches the first page on a worker thread. The page comes back through the
 * inherited handler to handleMessage. There it is added to the list, pageIndex moves forward only
 * after a full page, and onLoadFinished hides progress and chooses between the list and the empty
 * view.
 */
package com.mirovio.xboss.chat.activity;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.chat.adapter.CheckMessagesAdapter;
import com.mirovio.xboss.chat.dao.impl.ChatMessageImpl;
import com.mirovio.xboss.chat.entity.ChatMessage;
import com.mirovio.xboss.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

/**
 * PackageName : com.mirovio.xboss.chat.activity
 * Desciption  : 显示好友请求
 */
public class CheckMessageActivity extends ChatBaseActivity {

    private TextView emptyView;
    private CustomListView listView;

    private CheckMessagesAdapter adapter = null;
    private ChatMessageImpl messageDao;

    /**
     * Counts the full pages already loaded. The query offset is pageIndex * pageSize, so after two
     * full pages the next read starts at row 30.
     */
    private int pageIndex = 0;
    private int pageSize = 15;
    private List<ChatMessage> messages = new ArrayList<ChatMessage>();

    @Override
    public View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.chat_activity_checkmessages, null, false);
    }

    @Override
    public void initData() {
        initListView();
        initDao();

        showProgress();
        loadMessages();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, so leaving the screen marks all of the current user's messages
        // read.
        messageDao.markAllRead(currentUserId);
    }

    private void initListView() {
        setTitle(R.string.chat_check_title);
        emptyView = (TextView) this.findViewById(R.id.txt_null);

        listView = (CustomListView) this.findViewById(R.id.lvw_messages);
        adapter = new CheckMessagesAdapter(this);
        adapter.setList(messages);
        listView.setAdapter(adapter);

    }

    @Override
    protected void onLeftButtonClick(View v) {
    }

    private void initDao() {
        messageDao = new ChatMessageImpl(this);
    }

    private void loadMessages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread, and the result goes back as a handler message instead of
                // touching views here.
                List<ChatMessage> list = messageDao.listPage(currentUserId, pageIndex * pageSize, pageSize);
                handler.obtainMessage(R.id.handler_type_refreshView, list).sendToTarget();
            }
        }).start();
    }

    private void onLoadFinished() {
        hideProgress();
        listView.onLoadMoreComplete();
        // The empty view depends on the whole list built up so far, not on the last page.
        if (messages.size() > 0) {
            emptyView.setVisibility(View.GONE);
            adapter.setList(messages);
            adapter.notifyDataSetChanged();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case R.id.handler_type_refreshView:
                @SuppressWarnings("unchecked")
                List<ChatMessage> list = (List<ChatMessage>) msg.obj;
                if (list != null && list.size() > 0) {
                    messages.addAll(list);
                    // A short page, such as 9 of 15, ends paging and leaves pageIndex as it is. A
                    // full page moves on to the next index and turns load-more on.
                    if (list.size() < pageSize) {
                        listView.setCanLoadMore(false);
                    } else {
                        pageIndex++;
                        listView.setCanLoadMore(true);
                        listView.setOnLoadListener(loadMoreListener);
                    }
                } else {
                    // An empty or null page also ends paging, and onLoadFinished still runs so
                    // that progress and the load-more footer close.
                    listView.setCanLoadMore(false);
                }
                onLoadFinished();
                break;
        }
        return false;
    }

    private CustomListView.OnLoadMoreListener loadMoreListener = new CustomListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            loadMessages();
        }
    };
}
