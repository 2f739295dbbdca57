/*
 * Lists friend requests with name, avatar, request text and an optional attached note, plus agree
 * and reject buttons while the status is "0". Agreeing sends subscribed and then subscribe
 * presences to the requester's full JID. Rejecting sends unsubscribe, removes the contact and
 * drops the requester from RosterManager.users. Both store the new status ("1" or "2") and the
 * read flag through ChatMessageImpl, then switch the row to its result text in place without
 * reloading the list.
 */
package com.mirovio.xboss.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.ItemListAdapter;
import com.mirovio.xboss.chat.dao.impl.ChatMessageImpl;
import com.mirovio.xboss.chat.entity.ChatMessage;
import com.mirovio.xboss.chat.message.RosterManager;
import com.mirovio.xboss.widget.SGImageView;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.Presence;

public class CheckMessagesAdapter extends ItemListAdapter {
    private LayoutInflater inflater;
    private List<ChatMessage> messages = null;
    /**
     * Built once with the adapter's context and used only by the two button handlers.
     */
    private ChatMessageImpl messageDao = null;

    public CheckMessagesAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        messageDao = new ChatMessageImpl(context);
    }

    public int getCount() {
        return messages.size();
    }

    public Object getItem(int position) {
        return (position < messages.size()) ? (messages.get(position))
                : null;
    }

    public void setList(Object list) {
        this.messages = (ArrayList<ChatMessage>) list;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        final ChatMessage message = messages.get(position);
        CheckViewHolder checkViewHolder = null;
        if (null == convertView) {
            checkViewHolder = new CheckViewHolder();
            convertView = inflater.inflate(R.layout.chat_list_item_checkmessage,
                    null);
            checkViewHolder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
            checkViewHolder.logoView = (SGImageView) convertView.findViewById(R.id.imgv_logo);
            checkViewHolder.checkView = (TextView)convertView.findViewById(R.id.txt_check);
            checkViewHolder.messageView = (TextView)convertView.findViewById(R.id.txt_message);
            checkViewHolder.agreeButton = (Button)convertView.findViewById(R.id.btn_agree);
            checkViewHolder.rejectButton = (Button)convertView.findViewById(R.id.btn_reject);
            checkViewHolder.descView = (TextView)convertView.findViewById(R.id.txt_desc);
            checkViewHolder.buttonLayout = (LinearLayout)convertView.findViewById(R.id.llyt_check_button);
            convertView.setTag(checkViewHolder);
        } else {
            checkViewHolder = (CheckViewHolder) convertView.getTag();
        }
        checkViewHolder.nameView.setText(message.getName());
        checkViewHolder.logoView.setRoundCorner(6);
        checkViewHolder.logoView.LoadChatImage(message.getRelatedId(), R.drawable.ic_chat_default_tx);
        checkViewHolder.messageView.setText(message.getMsgContent());
        // The note is shown with a fixed prefix only when present; otherwise its view is hidden.
        if (!TextUtils.isEmpty(message.getCheckMessage())){
            checkViewHolder.descView.setText("附加信息："+message.getCheckMessage());
            checkViewHolder.descView.setVisibility(View.VISIBLE);
        }else{
            checkViewHolder.descView.setVisibility(View.GONE);
        }

        // An empty status changes neither buttonLayout nor checkView, so both keep their current
        // visibility.
        if (!TextUtils.isEmpty(message.getFriendMessageStatus())){
            if (message.getFriendMessageStatus().equals("0")){
                checkViewHolder.buttonLayout.setVisibility(View.VISIBLE);
                checkViewHolder.checkView.setVisibility(View.GONE);
            }else{
                checkViewHolder.buttonLayout.setVisibility(View.GONE);
                checkViewHolder.checkView.setVisibility(View.VISIBLE);
                // Any non-"0" status other than "2", such as "1", shows the agree text.
                if (message.getFriendMessageStatus().equals("2")){
                    checkViewHolder.checkView.setText(R.string.chat_check_reject);
                }else{
                    checkViewHolder.checkView.setText(R.string.chat_check_agree);
                }
            }
        }
        // Final copy so the listeners can reach the holder. The listeners are replaced on each
        // bind, so a recycled row acts on its current message.
        final CheckViewHolder holderRef = checkViewHolder;
        /**btn 同意 button **/
        checkViewHolder.agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // subscribed approves the requester's subscription, and subscribe asks for the
                // reverse one, so both sides end up subscribed.
                RosterManager.sendPresence(Presence.Type.subscribed, RosterManager.toFullJid(message.getRelatedId()));
                RosterManager.sendPresence(Presence.Type.subscribe, RosterManager.toFullJid(message.getRelatedId()));
                // The message object is changed in place as well as stored, so later redraws of
                // this entry show the result instead of the buttons.
                message.setFriendMessageStatus("1");
                message.setIsRead("1");
                messageDao.update(message);
                holderRef.buttonLayout.setVisibility(View.GONE);
                holderRef.checkView.setVisibility(View.VISIBLE);
                holderRef.checkView.setText(R.string.chat_check_agree);
            }
        });
        /**拒绝按钮 **/
        checkViewHolder.rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RosterManager.sendPresence(Presence.Type.unsubscribe, RosterManager.toFullJid(message.getRelatedId()));
                RosterManager.removeContact(RosterManager.toFullJid(message.getRelatedId()));
                RosterManager.users.remove(RosterManager.toFullJid(message.getRelatedId()));
                message.setFriendMessageStatus("2");
                message.setIsRead("1");
                messageDao.update(message);
                holderRef.buttonLayout.setVisibility(View.GONE);
                holderRef.checkView.setVisibility(View.VISIBLE);
                holderRef.checkView.setText(R.string.chat_check_reject);
            }
        });
        return convertView;
    }

    /**
     * Holds the row's views, looked up once per inflated row.
     */
    protected class CheckViewHolder {
        private SGImageView logoView;
        private TextView nameView;
        private TextView checkView;
        private TextView messageView;
        private Button agreeButton;
        private Button rejectButton;
        private TextView descView;
        private LinearLayout buttonLayout;
    }

}
