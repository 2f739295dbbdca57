/*
 * Lists past chat messages in one recycled row layout, keeping the looked-up views in a
 * HistoryViewHolder stored as the row's tag. Rows with a filePath show an image. Card messages
 * ("2", "4", "6") also hide the name, date and body and show a tappable text line bound by
 * bindStyleMessage. Other rows show the text body. The list arrives through ItemListAdapter's
 * setList as an Object, and getCount and getView need it to have been set first.
 */
package com.mirovio.xboss.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.ItemListAdapter;
import com.mirovio.xboss.chat.entity.ChatMessage;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.QueryUtils;
import com.mirovio.xboss.utils.UserSession;
import com.mirovio.xboss.widget.SGImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatMessageHistoryAdapter extends ItemListAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Stays null until setList is called; getCount and getView read it without a check.
     */
    private List<ChatMessage> messages = null;

    public ChatMessageHistoryAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return messages.size();
    }

    public Object getItem(int position) {
        // Returns null past the end instead of throwing; a negative position still reaches get and
        // throws.
        return (position < messages.size()) ? (messages.get(position))
                : null;
    }

    public void setList(Object list) {
        // The argument must really be an ArrayList of ChatMessage; any other type fails this cast.
        this.messages = (ArrayList<ChatMessage>) list;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final ChatMessage message = messages.get(position);
        HistoryViewHolder historyViewHolder = null;

        // The holder is built only for newly inflated rows. Recycled rows reuse it, so every view
        // state must be set again below.
        if (null == convertView) {
            historyViewHolder = new HistoryViewHolder();
            convertView = inflater.inflate(R.layout.chat_list_item_message_history,
                    null);

            historyViewHolder.nickNameView = (TextView) convertView
                    .findViewById(R.id.txt_nickName);
            historyViewHolder.dateView = (TextView) convertView
                    .findViewById(R.id.txt_date);
            historyViewHolder.bodyView = (TextView) convertView
                    .findViewById(R.id.txt_msgBody);
            historyViewHolder.imageView = (SGImageView) convertView.findViewById(R.id.imgv_image);
            historyViewHolder.styleView = (TextView)convertView.findViewById(R.id.txt_styleMsg);
            convertView.setTag(historyViewHolder);
        } else {
            historyViewHolder = (HistoryViewHolder) convertView.getTag();
        }
        historyViewHolder.dateView.setText(message.getDate());
        // Name and date are shown again on every bind, because card rows hide them and the row may
        // be recycled.
        historyViewHolder.nickNameView.setVisibility(View.VISIBLE);
        historyViewHolder.dateView.setVisibility(View.VISIBLE);
        if ("OUT".equals(message.getFrom())) {
            if (TextUtils.isEmpty(UserSession.getUserName(context))) {
                // When the session has no name, the loginId before its "@" is used. If loginId is
                // also empty, the nickname text is not set.
                if (message.getLoginId() != null && !"".equals(message.getLoginId())) {
                    historyViewHolder.nickNameView.setText(message.getLoginId().split("@")[0]);
                }
            } else {
                historyViewHolder.nickNameView.setText(UserSession.getUserName(context));
            }
        } else {
            if (!TextUtils.isEmpty(message.getName())) {
                historyViewHolder.nickNameView.setText(message.getName());
            } else {
                // Incoming rows fall back to the relatedId before its "@".
                historyViewHolder.nickNameView.setText(message.getRelatedId().split("@")[0]);
            }
        }

        //显示图片信息
        if (!TextUtils.isEmpty(message.getFilePath())){
            historyViewHolder.styleView.setVisibility(View.GONE);
            //如果是订单等样式
            if (message.getFrom().equals("2") || message.getFrom().equals("4") || message.getFrom().equals("6") ){
                historyViewHolder.nickNameView.setVisibility(View.GONE);
                historyViewHolder.dateView.setVisibility(View.GONE);
                historyViewHolder.bodyView.setVisibility(View.GONE);
                bindStyleMessage(message, historyViewHolder.styleView);
            }
            if ("OUT".equals(message.getFrom())){
                historyViewHolder.imageView.LoadImage("file://" + message.getFilePath(),R.drawable.receive_file_fail);
            }else {
                historyViewHolder.imageView.LoadImage(message.getFilePath(), R.drawable.receive_file_fail);
            }
            historyViewHolder.imageView.setVisibility(View.VISIBLE);
            historyViewHolder.bodyView.setVisibility(View.GONE);
        }else{
            historyViewHolder.imageView.setVisibility(View.GONE);
            // styleView is hidden on text rows and on non-card picture rows.
            historyViewHolder.styleView.setVisibility(View.GONE);
            historyViewHolder.bodyView.setVisibility(View.VISIBLE);
            historyViewHolder.bodyView.setText(message.getMsgContent());
        }

        /** 绑定图片打开事件 **/
        historyViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The viewer opens only when filePath names an existing local file; otherwise the
                // tap does nothing.
                File file = new File(message.getFilePath());
                if (file.exists()){
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setDataAndType(Uri.fromFile(file),"image/*");
                    context.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    /**
     * 绑定订单、店铺、商品样式事件
     * @param message
     * @param view
     */
    private void bindStyleMessage(final ChatMessage message, TextView view){
        // A new listener is set on each bind, so a recycled styleView always acts on its current
        // message.
        view.setVisibility(View.VISIBLE);
        view.setText(message.getMsgContent());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("2".equals(message.getFrom())){
                    Navigator.openUrl(context,message.getUrl());
                }else if("6".equals(message.getFrom())){
                    Navigator.openShopHomeUrl(context,message.getUrl());
                }else if("4".equals(message.getFrom())){
                    // Product cards open the product detail from an Item holding only the id read
                    // from the url; an empty id makes the tap do nothing.
                    String id = QueryUtils.extractIdParam(message.getUrl());
                    if (!TextUtils.isEmpty(id)){
                        Item item = new Item();
                        item.setId(id);
                        Navigator.openProductInfoFlash(context,item,false);
                    }
                }
            }
        });
    }

    /**
     * Holds the five views looked up once per inflated row and carried as the row's tag.
     */
    protected class HistoryViewHolder {
        private TextView nickNameView;
        private TextView dateView;
        private TextView bodyView;
        private SGImageView imageView;
        private TextView styleView;
    }

}
