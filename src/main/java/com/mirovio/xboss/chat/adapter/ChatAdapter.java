/*
 * Binds a list of ChatMessage entries to chat rows, choosing a layout per message from its "from"
 * value: "IN" and "OUT" get sender bubbles, while "2", "4" and "6" get card layouts. A bubble
 * shows either text or a picture, plus the nickname, date and avatar. A card shows an image, a
 * title and, depending on its kind, a price and status, plus a go button. Click handlers open a
 * picture viewer, a profile url or the card's url through Navigator. For incoming pictures, Glide
 * downloads the original file so that resolvePhotoFile can later find it in Glide's disk cache
 * when the picture is tapped.
 */
package com.mirovio.xboss.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;
import com.mirovio.xboss.R;
import com.mirovio.xboss.chat.entity.ChatMessage;
import com.mirovio.xboss.chat.request.UrlBuilder;
import com.mirovio.xboss.utils.FileUtils;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.UserSession;
import com.mirovio.xboss.widget.SGImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Read from UserSession once in the constructor and never refreshed; it is the id used to
     * build every profile url below.
     */
    private String ownId;
    /**
     * Starts empty, so getCount returns 0 until setMessages supplies a list.
     */
    private List<ChatMessage> messages = new ArrayList<ChatMessage>();

    private static final String logTag = "chatAdapter";

    public ChatAdapter(Context context) {
        this.context = context;
        ownId = UserSession.getUserId(context);
    }

    public int getCount() {
        return messages.size();
    }

    public Object getItem(int position) {
        return messages.get(position);
    }

    /**
     * The id is just the position, so ids are not stable when the list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * convertView is never reused here, because every known row type inflates a fresh layout. For
     * any other "from" value an empty placeholder view is returned.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        // For a null entry nothing is inflated, and the incoming convertView is returned as it
        // was.
        final ChatMessage message = messages.get(position);
        if (message != null) {
            // Fetched again on every call; the field only keeps the most recent inflater.
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // "4", "6" and "2" pick the product, shops and order card layouts. Any other value
            // gets a bare View, which matches neither branch below and stays empty.
            if ("IN".equals(message.getFrom())) {
                convertView = inflater.inflate(R.layout.chat_message_in, null);
            }else if ("OUT".equals(message.getFrom())) {
                convertView = inflater.inflate(R.layout.chat_message_out, null);
            }else if ("4".equals(message.getFrom())) {
                convertView = inflater.inflate(R.layout.include_chat_product, null);
            }else if ("6".equals(message.getFrom())){
                convertView = inflater.inflate(R.layout.include_chat_shops, null);
            }else if ("2".equals(message.getFrom())){
                convertView = inflater.inflate(R.layout.include_chat_order, null);
            }else {
                convertView = new View(context);
            }
            // Only the bubble layouts have the avatar, date and body ids looked up below. Card
            // layouts are handled in the last branch further down.
            if ("IN".equals(message.getFrom()) || "OUT".equals(message.getFrom())) {
                SGImageView headView = (SGImageView) convertView.findViewById(R.id.imgv_name_image);
                TextView dateView = (TextView) convertView.findViewById(R.id.txt_chat_date);
                TextView nickNameView = (TextView) convertView.findViewById(R.id.txt_name);
                TextView bodyView = (TextView) convertView.findViewById(R.id.txt_row_msg);
                SGImageView chat_row_image = (SGImageView)convertView.findViewById(R.id.imgv_row_image);
                if ("接收图片".equals(message.getMsgContent()) || "发送图片".equals(message.getMsgContent()) ){
                    if ("OUT".equals(message.getFrom())){
                        chat_row_image.LoadImage("file://" + message.getFilePath(), R.drawable.receive_file_fail);
                    }else{
                        Log.i(logTag, "接收图片地址:"+message.getFilePath());
                        chat_row_image.LoadImage(message.getFilePath(),R.drawable.receive_file_fail);
                        // Glide keeps the picture's own file too, for the viewer that a tap opens.
                        Glide.with(context).load(message.getFilePath()).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    }
                    chat_row_image.setVisibility(View.VISIBLE);
                    bodyView.setVisibility(View.GONE);
                }else{
                    bodyView.setText(message.getMsgContent());
                    chat_row_image.setVisibility(View.GONE);
                    bodyView.setVisibility(View.VISIBLE);
                }
                dateView.setText(message.getDate());
                // Outgoing rows show the signed-in user's name, or the message's loginId when that
                // name is empty. The avatar falls back to the default drawable when the session
                // has no image.
                if ("OUT".equals(message.getFrom())) {
                    if (TextUtils.isEmpty(UserSession.getUserName(context))) {
                        nickNameView.setText(message.getLoginId());
                    } else {
                        nickNameView.setText(UserSession.getUserName(context));
                    }

                    if (TextUtils.isEmpty(UserSession.getUserImage(context))) {
                        headView.setImageResource(R.drawable.ic_chat_default_tx);
                    } else {
                        headView.LoadRoundCornerImage(UserSession.getUserImage(context), R.drawable.receive_file_fail, 10);
                    }
                } else {
                    // Incoming rows fall back to the relatedId when the message has no name.
                    if (TextUtils.isEmpty(message.getName())) {
                        nickNameView.setText(message.getRelatedId());
                    } else {
                        nickNameView.setText(message.getName());
                    }
                    headView.setRoundCorner(10);
                    headView.setLoadType(SGImageView.LoadType.CHAT);
                    // Message type "3" keys the avatar by sendId, and every other type keys it by
                    // relatedId. Only the part before the first "@" is passed, so "alice@host"
                    // gives "alice", and a value with no "@" is used whole.
                    if ("3".equals(message.getMessageType())) {
                        headView.LoadChatImage(message.getSendId().split("@")[0], R.drawable.ic_chat_default_tx);
                    } else {
                        headView.LoadChatImage(message.getRelatedId().split("@")[0], R.drawable.ic_chat_default_tx);
                    }
                }
                /** 绑定图片查看事件**/
                chat_row_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        File file = null;
                        if ("OUT".equals(message.getFrom())) {
                            String filePath = message.getFilePath();
                            file = new File(filePath);
                        } else {
                            // resolvePhotoFile returns null until Glide has cached the download,
                            // or when the copy step fails; in either case the tap does nothing.
                            file = resolvePhotoFile(message.getFilePath());
                        }
                        if (file != null && file.exists()) {
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setDataAndType(Uri.fromFile(file), "image/*");
                            context.startActivity(intent);
                        }

                    }
                });
                //用户点击头像，转到用户的个人主页
                headView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                            // The incoming profile id uses the same sendId or relatedId choice as
                            // the avatar above. Outgoing rows open the signed-in user's own
                            // profile, built from ownId.
                            if ("IN".equals(message.getFrom())){
                                if ("3".equals(message.getMessageType())) {
                                    Navigator.openUrl(
                                            context,
                                            UrlBuilder.buildUrl(UrlBuilder
                                                    .buildFriLeaguerUrl(ownId,
                                                            message.getSendId()
                                                                    .split("@")[0])));
                                } else {
                                    Navigator.openUrl(
                                            context,
                                            UrlBuilder.buildUrl(UrlBuilder
                                                    .buildFriLeaguerUrl(ownId,
                                                            message.getRelatedId()
                                                                    .split("@")[0])));
                                }
                            }else if (message.getFrom().equals("OUT")){
                                Navigator.openUrl(
                                        context,
                                        UrlBuilder.buildUrl(UrlBuilder
                                                .buildLeaguerUrl(ownId)));
                            }
                    }
                });
            } else if ("2".equals(message.getFrom()) || "4".equals(message.getFrom())
                    || "6".equals(message.getFrom())) {
                // All three card layouts must contain these ids. The card image is loaded from
                // filePath.
                SGImageView headView = (SGImageView)convertView.findViewById(R.id.imgv_sg);
                TextView nickNameView = (TextView) convertView.findViewById(R.id.txt_name);
                TextView price = (TextView)convertView.findViewById(R.id.txt_price);
                TextView orderStatus = (TextView)convertView.findViewById(R.id.txt_order_status);
                Button gotoBtn = (Button) convertView.findViewById(R.id.btn_to);
                headView.LoadImage(message.getFilePath());
                // Order cards show the status, the order number taken from msgContent, and the
                // price. Product cards show the title and the price. Shop cards set only the
                // title, so their price and status views keep their inflated text.
                if ("2".equals(message.getFrom())){
                    orderStatus.setText("订单状态:" + message.getFriendMessageStatus());
                    nickNameView.setText("订单编号:" + message.getMsgContent());
                    price.setText(message.getPrice());
                } else if ("4".equals(message.getFrom())){
                    nickNameView.setText(message.getMsgContent());
                    price.setText(message.getPrice());
                }else if ("6".equals(message.getFrom())){
                    nickNameView.setText(message.getMsgContent());
                }
                //点击 去  按钮事件
                gotoBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A card with no url leaves the button inert.
                        if (TextUtils.isEmpty(message.getUrl()))
                            return;

                        // Each card kind opens through a different Navigator entry: orders through
                        // the generic openUrl, products through the SKU browser, and shops through
                        // the shop home page.
                        if( "2".equals(message.getFrom()) ){
                            Log.i(logTag, "order request is url:" + message.getUrl());
                            Navigator.openUrl(context, message.getUrl());
                        } else if ("4".equals(message.getFrom())) {
                            Log.i(logTag, "product request is url:" + message.getUrl());
                            Navigator.openSkuBrowserForResult(context, message.getUrl());
                        } else if ("6".equals(message.getFrom())) {
                            Log.i(logTag, "shop request is url:" + message.getUrl());
                            Navigator.openShopHomeUrl(context, message.getUrl());
                        }
                    }
                });
            }
        }
        return convertView;
    }

    // setter method
    public void setMessages(List<ChatMessage> messages) {
        // Keeps the caller's list by reference and does not call notifyDataSetChanged, so the
        // caller must do that after setting or changing the list.
        this.messages = messages;
    }

    /** 从文件路径解码 bitmap，失败时返回 null **/
    public static Bitmap loadBitmap(String bitPath)
    {
        // Every exception, including a missing file, is printed and swallowed, so callers only
        // ever see a bitmap or null; decodeStream itself also yields null for data it cannot
        // decode.
        Bitmap bitmap = null;

        try
        {
            bitmap = BitmapFactory.decodeStream(new FileInputStream(bitPath));
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * 取得 Glide 缓存中的图片文件；小米手机上复制一份命名为 temp.ext 后返回
     * @param url
     * @return
     */
    private File resolvePhotoFile(final String url){
        // 通过Glide加载图片之后在本地磁盘缓存中的文件
        // Glide keeps a downloaded picture under its url's key; null until it is downloaded.
        File imageFile = DiskLruCacheWrapper.get(Glide.getPhotoCacheDir(context), DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE)
                .get(new StringSignature(url));

        // 如果是小米手机，需要拷贝一份出来
        if(Build.MANUFACTURER.equalsIgnoreCase("xiaomi")){
            // Here a cache hit is copied into the temp directory and that copy is returned
            // instead. A cache miss or a failed copy returns null; on other devices the cache
            // file, or null, is returned directly.
            if(imageFile != null && imageFile.exists()){
                String extension = url.substring(url.lastIndexOf("."));
                File fileCopy = new File(FileUtils.getTempDir(),"temp"+extension);
                if(FileUtils.copyFile(imageFile, fileCopy)){
                    imageFile = fileCopy;
                }else{
                    imageFile = null;
                }
            }else{
                imageFile = null;
            }
        }

        return imageFile;
    }
}
