/*
 * Builds conversation list rows showing a name, avatar, last message, time and unread badge, using
 * a recycled MessageViewHolder. messageType picks how name and avatar are filled. Type "0" gets a
 * fixed label and the default circle icon. Type "3" gets its room name and the message's image.
 * Every other type gets the contact name and a chat avatar keyed by relatedId. Missing names fall
 * back to RosterManager.getDisplayName for the relatedId.
 */
package com.mirovio.xboss.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.ItemListAdapter;
import com.mirovio.xboss.chat.entity.ChatMessage;
import com.mirovio.xboss.chat.message.RosterManager;
import com.mirovio.xboss.widget.SGImageView;

import java.util.ArrayList;
import java.util.List;

public class MessagesAdapter  extends ItemListAdapter {
    private LayoutInflater inflater;
    /**
     * Stays null until setList is called; getCount and getView read it directly.
     */
    private List<ChatMessage> messages = null;

    public MessagesAdapter(Context context) {
        inflater = LayoutInflater.from(context);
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
        MessageViewHolder mappViewHolder = null;
        if (null == convertView) {
           mappViewHolder = new MessageViewHolder();
            convertView = inflater.inflate(R.layout.chat_list_item_message,
                    null);
            mappViewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.txt_name);
            mappViewHolder.logoView = (SGImageView) convertView
                    .findViewById(R.id.imgv_logo);
            mappViewHolder.timeView = (TextView) convertView
                    .findViewById(R.id.txt_time);
            mappViewHolder.messageView = (TextView) convertView
                    .findViewById(R.id.txt_message);
            mappViewHolder.unreadCountView = (TextView) convertView
                    .findViewById(R.id.txt_unReadMsg_count);
            convertView.setTag(mappViewHolder);
        } else {
            mappViewHolder = (MessageViewHolder) convertView.getTag();
        }
        // getMessageType must be non-null for every entry, because equals is called on it.
        if(message.getMessageType().equals("0")){
            mappViewHolder.nameView.setText("好友请求");
            mappViewHolder.logoView.setImageResource(R.drawable.ic_circle_default_tx);
        }
        else{
            Log.i("MessagesAdapter","好友昵称："+message.getName()+",圈子昵称:"+message.getRoomName());
            // For type "3", the room name is preferred, falling back to the roster display name.
            if(message.getMessageType().equals("3")){
                if(!TextUtils.isEmpty(message.getRoomName())){
                    mappViewHolder.nameView.setText(message.getRoomName());
                }
                else {
                    mappViewHolder.nameView.setText(RosterManager.getDisplayName(message
                            .getRelatedId()));
                }

                // An empty image shows the default circle icon. Otherwise the image loads with
                // corner radius 10 and the chat default drawable as fallback.
                if (TextUtils.isEmpty(message.getImage()))
                    mappViewHolder.logoView.setImageResource(R.drawable.ic_circle_default_tx);
                else
                    mappViewHolder.logoView.LoadRoundCornerImage( message.getImage(), R.drawable.ic_chat_default_tx, 10);


            }
            else{
                if(!TextUtils.isEmpty(message.getName()))
                    mappViewHolder.nameView.setText(message.getName());
                else
                    mappViewHolder.nameView.setText(RosterManager.getDisplayName(message.getRelatedId()));
                // The corner radius is set before LoadChatImage so that it applies to the loaded
                // avatar.
                mappViewHolder.logoView.setRoundCorner(10);
                mappViewHolder.logoView.LoadChatImage(message.getRelatedId(), R.drawable.ic_chat_default_tx);
            }
        }

        mappViewHolder.messageView.setText(message.getMsgContent());
        mappViewHolder.timeView.setText(message.getDate());
        // Counts 1 to 99 show as the number, 100 and above show "N" (5 gives "5", 150 gives "N"),
        // and 0 or below hides the badge.
        if (message.getUnReadMsgCount() > 0){
            mappViewHolder.unreadCountView.setVisibility(View.VISIBLE);
            if (message.getUnReadMsgCount() < 100){
                mappViewHolder.unreadCountView.setText(message.getUnReadMsgCount() + "");
            }else{
                mappViewHolder.unreadCountView.setText("N");
            }
        }else{
            mappViewHolder.unreadCountView.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * Holds the row's five views, looked up once per inflated row.
     */
    protected class MessageViewHolder {
        private SGImageView logoView;
        private TextView nameView;
        private TextView messageView;
        private TextView timeView;
        private TextView unreadCountView;
    }
}
