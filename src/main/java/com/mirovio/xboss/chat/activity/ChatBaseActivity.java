/*
 * Serves as the base for chat screens: it wraps a subclass's content view in a shared layout with
 * a title bar and a progress view, sends title-bar clicks to hooks that subclasses can override,
 * and while resumed listens for chat broadcasts that it turns into messages on the activity's
 * handler. Setup in handleRestoredState runs in a fixed order: inflate the base layout, insert
 * createContentView, create the handler, set the content view, read the chat id, then call
 * initViews and initData. Because of that order, a subclass's initData can already use the title
 * views, the handler and currentUserId.
 */
package com.mirovio.xboss.chat.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.activity.AbstractActivity;
import com.mirovio.xboss.chat.entity.ChatMessage;
import com.mirovio.xboss.chat.entity.User;
import com.mirovio.xboss.utils.UserSession;

public abstract class ChatBaseActivity extends AbstractActivity {

    private LinearLayout contentLayout;
    private TextView titleView;
    public ImageButton backButton;
    public Button rightButton;
    public ImageView rightImage;
    /**
     * Looked up in the base layout. The show and hide methods below only touch it when it is
     * non-null and its visibility actually changes.
     */
    protected View progressBar;

    /**
     * Empty until handleRestoredState reads the chat id from UserSession. The home screen builds a
     * URL from it, so it holds a real value only after setup has run.
     */
    protected String currentUserId = "";

    @Override
    protected boolean handleRestoredState(Bundle savedInstanceState) {
        // Inflated with no parent, so the base layout stays detached until setContentView below
        // attaches it as the window content.
        View baseLayout = LayoutInflater.from(this).inflate(R.layout.chat_layt_base, null, false);
        progressBar = (View) baseLayout.findViewById(R.id.loadprogressbar);
        // Subclass hook. When it returns null nothing is added and content_layout is neither cast
        // nor filled.
        View contentLayout = createContentView();
        if (contentLayout != null) {
            this.contentLayout = (LinearLayout) baseLayout.findViewById(R.id.content_layout);
            this.contentLayout.addView(contentLayout);
        }
        // Passing this makes the activity the handler's callback, so every message sent by the
        // broadcast hooks below reaches this activity's handleMessage on the main thread. It is
        // created before initData so subclasses can post to it during setup.
        handler = new Handler(this);
        // requestWindowFeature must run before setContentView or Android throws, which is why the
        // title bar is removed here, ahead of the call that follows, and only on API 19 and below.
        if (Build.VERSION.SDK_INT <= 19) {
            Log.e("androidversion", "执行1");
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(baseLayout);
        currentUserId = UserSession.getChatJid(this);
        // initViews finds the title-bar views in the content that was just set, so it has to
        // follow setContentView. initData comes last because subclasses rely on those views.
        initViews();
        initData();
        return true;
    }

    @Override
    public void initViews() {
        // Each lookup returns null when the layout lacks that id, which is why every setter and
        // listener here checks for null first.
        titleView = (TextView) findViewById(R.id.txt_title);
        rightButton = (Button) findViewById(R.id.btn_title_right);
        rightImage = (ImageView) findViewById(R.id.imgv_title_right);

        backButton = (ImageButton) findViewById(R.id.imgbtn_goback);
        if (backButton != null) {
            // A return of 0 keeps the layout's own image. The method is called twice, so an
            // override should return the same value each time.
            if (this.getBackImageResource() != 0) {
                backButton.setImageResource(this.getBackImageResource());
            }
            backButton.setOnClickListener(this);
        }

        if (rightButton != null) {
            rightButton.setOnClickListener(this);
        }

        if (rightImage != null) {
            rightImage.setOnClickListener(this);
        }
    }


    @Override
    public void onClick(View v) {
        // The back button runs onLeftButtonClick first and then onBackClick, whose default closes
        // the activity. Any other view that uses this activity as its listener falls through to
        // onViewClicked, which the home screen uses for its tab buttons.
        if (v == backButton) {
            onLeftButtonClick(backButton);
            onBackClick(backButton);
        } else if (v == rightButton) {
            onRightClick(rightButton);
        } else if (v == rightImage) {
            onRightImageClick(rightImage);
        } else {
            onViewClicked(v);
        }
    }


    public abstract void initData();

    @Override
    protected void onViewClicked(View v) {
    }

    /**
     * Subclasses return a drawable id here to replace the back image. The default 0 leaves it
     * unchanged.
     */
    public int getBackImageResource() {
        return 0;
    }


    protected boolean shouldShowProgress() {
        return false;
    }

    @Override
    protected void onResume() {

        // Registered on every resume and unregistered in onPause, so these actions are only
        // received while the screen is in the foreground. Broadcasts sent while it is paused are
        // not seen.
        IntentFilter filter = new IntentFilter();
        filter.addAction("mirovio.roster.added");
        filter.addAction("mirovio.roster.deleted");
        filter.addAction("mirovio.presence.changed");
        filter.addAction("mirovio.roster.updated");
        filter.addAction("mirovio.subscribe");
        filter.addAction("mirovio.OfflineMessage");
        filter.addAction("mirovio.newmessage");
        registerReceiver(receiver, filter);

        super.onResume();
    }

    public void setRightVisibility(int visable) {
        if (rightButton != null) {
            rightButton.setVisibility(visable);
        }
    }

    public void setRightTitleRes(int resId) {
        if (rightButton != null) {
            rightButton.setText(resId);
        }
    }

    public void setRightTitle(String title) {
        if (rightButton != null) {
            rightButton.setText(title);
        }
    }

    public void setRightImageVisibility(int visable) {
        if (rightImage != null) {
            rightImage.setVisibility(visable);
        }
    }

    public void setRightImageResource(int resId) {
        if (rightImage != null) {
            rightImage.setImageResource(resId);
        }
    }

    public void setBackVisibility(int visable) {
        if (backButton != null) {
            backButton.setVisibility(visable);
        }
    }

    protected void onLeftButtonClick(View v) {
    }

    /**
     * By default going back simply closes this activity. Override to change that.
     */
    protected void onBackClick(View v) {
        finish();
    }

    protected void onRightClick(View v) {
    }

    protected void onRightImageClick(View v) {
    }

    public Button getRightButton() {
        return rightButton;
    }

    public ImageView getRightImage() {
        return rightImage;
    }

    public void hideProgress() {
        // Checks the current visibility so that repeated calls do nothing. GONE also frees the
        // space the progress view took in the layout.
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void showProgress() {
        if (progressBar != null && progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void showProgressWithMessage(String showStr) {
        if (progressBar != null && progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void setTitle(int resId) {
        if (titleView != null) {
            titleView.setText(getString(resId));
        }
    }

    public void setTitleDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (titleView != null) {
            titleView.setCompoundDrawables(left, top, right, bottom);
        }
    }

    @Override
    protected void onPause() {
        // Pairs with the registerReceiver in onResume, so every registration is matched by exactly
        // one unregistration.
        unregisterReceiver(receiver);

        super.onPause();
    }

    protected void onRosterAdded(User user) {
        handler.sendEmptyMessage(R.id.refreshView);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Read for every action, even those that do not use it. getSerializableExtra returns
            // null when the extra is absent, so the roster hooks can receive a null user.
            User user = (User) intent.getSerializableExtra("user.key");
            // Roster added and deleted actions become refreshView messages, and the subscribe
            // action becomes a chat_new_message with no payload.
            if ("mirovio.roster.added".equals(action)) {
                System.out.println("===========iflashbuy.roster.added================");
                onRosterAdded(user);
            } else if ("mirovio.roster.deleted".equals(action)) {
                System.out.println("===========iflashbuy.roster.deleted================");
                onRosterDeleted(user);
            } else if ("mirovio.presence.changed".equals(action)) {
                // presence changes are not handled here
            } else if ("mirovio.roster.updated".equals(action)) {
                // roster updates are not handled here
            } else if ("mirovio.subscribe".equals(action)) {
                //refresh chat list
                handler.sendEmptyMessage(R.id.chat_new_message);
            } else if ("mirovio.OfflineMessage".equals(action)) {
            } else if ("mirovio.newmessage".equals(action)) {
                onNewMessage(intent);
            }
        }
    };

    private void onNewMessage(Intent intent) {
        ChatMessage message = (ChatMessage) intent.getSerializableExtra(ChatMessage.KEY);
        // Packs two values into the message object: index 0 is the chat_response string extra and
        // index 1 is the ChatMessage. Either may be null if the sender left it out. A
        // handleMessage override must cast obj to Object[] and read the values in this order.
        Object[] args = new Object[2];
        args[0] = intent.getStringExtra("chat_response");
        args[1] = message;
        handler.obtainMessage(R.id.chat_new_message, args).sendToTarget();
    }


    protected void onRosterDeleted(User user) {
        handler.sendEmptyMessage(R.id.refreshView);
    }

    protected void onRosterUpdated(User user) {
        handler.sendEmptyMessage(R.id.refreshView);
    }

    protected void onPresenceChanged(User user) {
        handler.sendEmptyMessage(R.id.refreshView);
    }
}
