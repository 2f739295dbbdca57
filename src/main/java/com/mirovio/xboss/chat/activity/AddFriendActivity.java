/*
 * Sends an XMPP friend request to the contact whose JID arrives in the launching intent's "jid"
 * extra. initData reads that extra and turns the right title button into a send button.
 * onRightClick builds a Smack subscribe Presence with the typed text as its status, sends it
 * through the shared ConnectionManager, returns RESULT_OK and closes.
 */
package com.mirovio.xboss.chat.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.mirovio.xboss.R;
import com.mirovio.xboss.chat.message.ConnectionManager;
import com.mirovio.xboss.chat.message.RosterManager;
import com.mirovio.xboss.utils.ToastUtils2;

import org.jivesoftware.smack.packet.Presence;

public class AddFriendActivity extends ChatBaseActivity {
    private EditText messageEdit;
    private String friendJid = "";

    @Override
    public View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.chat_activity_addfriend, null, false);
    }

    @Override
    public void initData() {
        this.setTitle(R.string.chat_add_friend_title);
        // getExtras() must be non-null, so this screen has to be started with at least one extra
        // set.
        this.friendJid = this.getIntent().getExtras().getString("jid");
        this.messageEdit = (EditText) this.findViewById(R.id.ext_message);
        this.setRightVisibility(View.VISIBLE);
        this.setRightTitleRes(R.string.button_send);
    }

    @Override
    protected void onRightClick(View v) {
        try {
            // When both sides already hold a subscription, no packet is sent and the screen stays
            // open with a "repeat" toast.
            if (!RosterManager.isBothSubscribed(RosterManager.toFullJid(this.friendJid))) {
                Presence e = new Presence(Presence.Type.subscribe);
                e.setTo(RosterManager.toFullJid(this.friendJid));
                // The optional note typed by the user travels as the presence status text, so an
                // empty field sends an empty status.
                e.setStatus(this.messageEdit.getText().toString());
                ConnectionManager.getInstance().sendPacket(e);
                ToastUtils2.show(this, R.string.chat_add_friend_success);
                // RESULT_OK is set only on this path, so the caller learns that a request actually
                // went out.
                this.setResult(Activity.RESULT_OK);
                this.finish();
            } else {
                ToastUtils2.show(this, R.string.chat_add_friend_repeat);
            }
        } catch (Exception e) {
            // Any failure, including one raised while sending, shows the failure toast and leaves
            // the screen open so the user can retry.
            ToastUtils2.show(this, R.string.chat_add_friend_failed);
            e.printStackTrace();
        }

    }

    @Override
    protected void onViewClicked(View v) {
    }
}
