/*
 * Hosts the chat home screen as three tabs, messages, friends and circle, each a fragment in the
 * content container, switched by hiding all of them and then showing or adding one. The selected
 * tab is stored as the clicked button's view id, and the same ids arrive in the "type" intent
 * extra in initData and onNewIntent, so a caller picks a tab by passing a button id. Broadcasts
 * from the base class arrive in handleMessage: refreshView reloads the friends or circle tab if it
 * is showing, and chat_new_message either reloads the message tab or shows its unread dot.
 */
package com.mirovio.xboss.chat.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mirovio.xboss.R;
import com.mirovio.xboss.chat.request.UrlBuilder;
import com.mirovio.xboss.utils.Navigator;

public class ChatHomeActivity extends ChatBaseActivity {

    /**
     * Holds the view id of the selected tab button. onResume and handleMessage compare it against
     * the three button ids.
     */
    private int currentTab = R.id.btn_message;
    private static final String TAG_MESSAGE = "tab_message";
    private static final String TAG_FRIENDS = "tab_friends";
    private static final String TAG_CIRCLE = "tab_circle";

    /**
     * Starts null and is filled in showTab, either by creating the fragment or by finding it by
     * tag.
     */
    private MessageFragment messageFragment;
    private FriendsFragment friendsFragment;
    private CircleFragment circleFragment;
    private FragmentTransaction transaction;

    private Button messageButton;
    private Button friendsButton;
    private Button circleButton;

    private RelativeLayout messageTab;

    private ImageView messageDot;

    @Override
    public void initData() {
        clearNotification();
        initTabs();
        // Without a "type" extra the message tab opens. initTabs must run first because showTab
        // uses the views it looks up.
        currentTab = getIntent().getIntExtra("type", R.id.btn_message);
        showTab(currentTab);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only the friends and circle tabs reload on resume. The message tab reloads when it is
        // shown or when a new message arrives.
        clearNotification();
        if (currentTab == R.id.btn_friends) {
            if (friendsFragment != null) {
                friendsFragment.refresh();
            }
        } else if (currentTab == R.id.btn_circle) {
            if (circleFragment != null) {
                circleFragment.refresh();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The default 0 is mapped to the message tab below, matching initData's default.
        // getIntent() keeps returning the first intent because setIntent is not called, so only
        // this method sees the new extra.
        currentTab = intent.getIntExtra("type", 0);
        if (currentTab == 0) {
            currentTab = R.id.btn_message;
        }
        showTab(currentTab);
    }

    private void initTabs() {
        setTitle(R.string.chat_home_title);
        setRightImageResource(R.drawable.btn_personal_document_selector);

        setRightImageVisibility(View.GONE);

        messageButton = (Button) findViewById(R.id.btn_message);
        friendsButton = (Button) findViewById(R.id.btn_friends);
        circleButton = (Button) findViewById(R.id.btn_circle);
        messageTab = (RelativeLayout) findViewById(R.id.rlyt_msg);
        messageDot = (ImageView) findViewById(R.id.imgv_msg);
        friendsButton.setOnClickListener(this);
        circleButton.setOnClickListener(this);
        messageButton.setOnClickListener(this);
    }

    private void showTab(int tabId) {
        resetTabColors();
        // A new transaction is started for each switch and committed at the end of this method.
        transaction = getSupportFragmentManager().beginTransaction();
        // After the activity is recreated these fields are null while the fragment manager may
        // still hold the fragments, so they are recovered by tag. Without this lookup a second
        // copy of a tab would be added.
        if (messageFragment == null)
            messageFragment = (MessageFragment) getSupportFragmentManager().findFragmentByTag(TAG_MESSAGE);
        if (friendsFragment == null)
            friendsFragment = (FriendsFragment) getSupportFragmentManager().findFragmentByTag(TAG_FRIENDS);
        if (circleFragment == null)
            circleFragment = (CircleFragment) getSupportFragmentManager().findFragmentByTag(TAG_CIRCLE);
        // Everything known is hidden first, so after commit exactly one tab is visible, or none if
        // tabId matches no case.
        hideFragments(transaction);
        currentTab = tabId;

        switch (tabId) {
            case R.id.btn_message:
                // Showing the message tab clears the unread dot that handleMessage sets while
                // another tab is active. For this tab the highlight goes on the surrounding
                // layout, while the other two tabs colour their buttons.
                messageDot.setVisibility(View.GONE);
                messageTab.setBackgroundResource(R.drawable.bg_tabhost_red);
                messageButton.setTextColor(getResources().getColor(R.color.app_red));
                if (messageFragment == null) {
                    messageFragment = new MessageFragment();
                    transaction.add(R.id.content, messageFragment, TAG_MESSAGE);
                } else {
                    transaction.show(messageFragment);
                    // A restored fragment with no view yet loads by itself on resume.
                    if (messageFragment.getView() != null)
                        messageFragment.refresh();
                }

                break;

            case R.id.btn_friends:
                friendsButton.setBackgroundResource(R.drawable.bg_tabhost_red);
                friendsButton.setTextColor(getResources().getColor(R.color.app_red));
                if (friendsFragment == null) {
                    friendsFragment = new FriendsFragment();
                    transaction.add(R.id.content, friendsFragment, TAG_FRIENDS);
                } else {
                    transaction.show(friendsFragment);
                    // Friends reloads each time its tab is chosen again, while circle below is
                    // only shown.
                    friendsFragment.refresh();
                }
                break;

            case R.id.btn_circle:
                circleButton.setBackgroundResource(R.drawable.bg_tabhost_red);
                circleButton.setTextColor(getResources().getColor(R.color.app_red));
                if (circleFragment == null) {
                    circleFragment = new CircleFragment();
                    transaction.add(R.id.content, circleFragment, TAG_CIRCLE);
                } else {
                    transaction.show(circleFragment);
                }
                break;
            // An unknown id leaves every fragment hidden but still becomes currentTab, so
            // handleMessage then refreshes nothing.
            default:
                break;
        }

        transaction.commit();
    }


    /**
     * Only fragments that already exist are hidden, since ones not yet created have nothing to
     * hide.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (circleFragment != null)
            transaction.hide(circleFragment);
        if (friendsFragment != null)
            transaction.hide(friendsFragment);
        if (messageFragment != null)
            transaction.hide(messageFragment);
    }

    /**
     * Puts all three tabs back to the white background and default text colour before showTab
     * highlights the chosen one.
     */
    private void resetTabColors() {
        messageTab.setBackgroundResource(R.drawable.bg_tabhost_white);
        messageButton.setTextColor(getResources().getColor(R.color.TextColor_Default));

        friendsButton.setBackgroundResource(R.drawable.bg_tabhost_white);
        friendsButton.setTextColor(getResources().getColor(R.color.TextColor_Default));

        circleButton.setBackgroundResource(R.drawable.bg_tabhost_white);
        circleButton.setTextColor(getResources().getColor(R.color.TextColor_Default));
    }

    @Override
    protected void onViewClicked(View v) {
        // In this screen the only views routed here are the three tab buttons, and each button's
        // id is its tab id.
        showTab(v.getId());
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.chat_activity_home, null, false);
    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Sent by the base class for roster additions and deletions. While the message tab is
            // active the event is ignored, and the friends tab picks up changes when it is shown
            // again.
            case R.id.refreshView:
                if (currentTab == R.id.btn_friends) {
                    friendsFragment.refresh();
                } else if (currentTab == R.id.btn_circle) {
                    circleFragment.refresh();
                }
                break;
            // Sent for both the new-message and the subscribe broadcasts.
            case R.id.chat_new_message:

                if (currentTab == R.id.btn_message) {
                    messageFragment.refresh();
                } else {
                    messageDot.setVisibility(View.VISIBLE);
                }

                break;

            default:
                break;
        }
        return false;
    }

    @Override
    protected void onRightImageClick(View v) {
        // Opens a URL built from the current chat id. The right image is hidden in initTabs, so
        // this only runs after something makes it visible.
        Navigator.openUrl(this, UrlBuilder.buildUrl(UrlBuilder.buildLeaguerUrl(currentUserId)));
    }


    private void clearNotification() {
        // Cancels the notification posted under id 100, both on first setup and on every resume.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(100);
    }
}
