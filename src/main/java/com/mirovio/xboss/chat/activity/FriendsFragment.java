/*
 * Shows the user's roster as expandable groups of friends and opens a single chat when a friend is
 * tapped. onActivityCreated reads the user id from the session and wires the groups button and the
 * list. loadGroups then fetches the grouped roster on a worker thread and posts it to the handler.
 * On the UI thread, the handler replaces the contents of the groups list that the adapter shares
 * and expands the first group. refresh repeats the fetch.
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
import android.widget.Button;
import android.widget.ExpandableListView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.chat.adapter.FriendsExpandableAdapter;
import com.mirovio.xboss.chat.message.ChatNavigator;
import com.mirovio.xboss.chat.message.RosterManager;
import com.mirovio.xboss.chat.entity.IMRosterGroup;
import com.mirovio.xboss.chat.entity.User;
import com.mirovio.xboss.chat.request.UrlBuilder;
import com.mirovio.xboss.http.NetworkState;
import com.mirovio.xboss.utils.UserSession;
import com.mirovio.xboss.utils.Navigator;

import java.util.ArrayList;
import java.util.List;

/**
 * PackageName : com.mirovio.xboss.chat.activity
 * Desciption  : 好友分组Fragment
 */
public class FriendsFragment extends Fragment {
    private ExpandableListView listView;
    private Button groupsButton;
    private FriendsExpandableAdapter adapter = null;
    private List<IMRosterGroup> groups = new ArrayList<IMRosterGroup>();
    /**
     * The current user's id from UserSession; it is used only to build the URL of the groups page.
     */
    private String jid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chat_fragment_friends, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        jid = UserSession.getUserId(getActivity());
        groupsButton = (Button) getView().findViewById(R.id.btn_groups);
        groupsButton.setOnClickListener(groupsClickListener);

        listView = (ExpandableListView) getView().findViewById(R.id.elv_friends);
        // A null indicator removes the list's default expand arrow.
        listView.setGroupIndicator(null);
        listView.setOnChildClickListener(childClickListener);
        adapter = new FriendsExpandableAdapter(getActivity(), groups);
        listView.setAdapter(adapter);
        loadGroups();
    }

    private void loadGroups() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // This local list shadows the field, so the worker thread never touches the
                    // shared groups; only the handler changes them, on the UI thread.
                    List<IMRosterGroup> groups = RosterManager.getGroupedRoster();
                    handler.obtainMessage(R.id.refreshView, groups).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Built with a Callback when the fields are set up, so it is tied to the looper of the thread
     * creating the fragment, the UI thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.refreshView:
                    @SuppressWarnings("unchecked")
                    List<IMRosterGroup> list = (List<IMRosterGroup>) msg.obj;
                    // An empty or null roster keeps the old groups. A non-empty one replaces them,
                    // and expanding group 0 works because at least one group exists.
                    if (list != null && list.size() > 0) {
                        groups.clear();
                        groups.addAll(list);
                        adapter.setGroups(groups);
                        listView.expandGroup(0);
                    }
                    break;
            }
            return false;
        }
    });

    ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {

        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            // The chat opens only when NetworkState reports a connection.
            if (NetworkState.isNetworkAvailable(getActivity(), true)) {
                User user = (User) adapter.getChild(groupPosition, childPosition);

                // A friend with no nickname falls back to the name cached in
                // RosterManager.nickNames under the same JID; if nothing is cached, the nickname
                // stays empty.
                if (TextUtils.isEmpty(user.getNickName())) {
                    String nname = RosterManager.nickNames.get(user.getJID());
                    if (nname != null)
                        user.setNickName(nname);
                }
                ChatNavigator.openCustomSingleChat(getActivity(), user.getJID(), user.getNickName(), false);
            }
            // Returns false in every case, so the click is reported as not handled.
            return false;
        }
    };

    private View.OnClickListener groupsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the groups page built from the current user's id.
            Navigator.openUrl(getActivity(), UrlBuilder.buildUrl(UrlBuilder.buildGroupsUrl(jid)));
        }
    };

    /**
     * Runs the background fetch again; the results arrive through the same handler.
     */
    public void refresh() {
        loadGroups();
    }
}
