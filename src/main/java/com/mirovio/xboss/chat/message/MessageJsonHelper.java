/*
 * Converts chat payloads between JSON text and ChatMessage. buildMessageJson packs a positional
 * array into the JSON string sent as a message body. parseReceivedMessage reads such text back
 * with Gson into ReceiveMessage and copies the non-empty fields onto the given ChatMessage. Type
 * codes "2", "4" and "6" pair with orderCode, productId and shopId on both sides.
 */
package com.mirovio.xboss.chat.message;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.mirovio.xboss.chat.entity.ChatMessage;
import com.mirovio.xboss.chat.entity.gson.ReceiveMessage;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.utils.DateUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageJsonHelper {
	

	public static final String imgRecvPath = "/chat/Img_recv/";
	
	/** 
	 * 构建消息体的json格式<br/>
	 * 
	 * return String 消息体json格式字符串
	 */
	public static String buildMessageJson(Object[] objects) {
		// The array must hold nine entries in this order, all Strings except index 5, which is an
		// Item; a shorter array or a wrong type throws before any JSON is built.
		String msgContent = (String) objects[0];
		String filename = (String) objects[1];
		String name = (String) objects[2];
        String msgType = (String) objects[3];
        String jid = (String) objects[4];
        Item data = (Item) objects[5];
        String messageId = (String) objects[6];
        String roomName = (String) objects[7];
        String roomId = (String) objects[8];
		
        JSONObject json = new JSONObject();
        try {
            json.put("messageID", messageId);
            json.put("roomName", roomName);
            json.put("roomID", roomId);
            json.put("jid", jid);
            json.put("time", DateUtils.formatDefaultNow());
            json.put("client", "android");
            
            // If no display name is given, the sender's jid is used as the name.
            if (!TextUtils.isEmpty(name)) {
                json.put("name", name);
            } else {
                json.put("name", jid);
            }
            // msgType must not be null. "4", "2" and "6" add productId, orderCode or shopId from
            // data.getId() when data is present; every other type carries only msg.
            if (msgType.equals("4")) {
                json.put("msg", msgContent);
                if (data != null) {
                    json.put("productId", data.getId());
                }
            } else if (msgType.equals("2")) {
            	json.put("msg", msgContent);
                if (data != null) {
                    json.put("orderCode", data.getId());
                }
            } else if (msgType.equals("6")) {
            	json.put("msg", msgContent);
                if (data != null) {
                    json.put("shopId", data.getId());
                }
            } else {
                json.put("msg", msgContent);
            }
            // The image key is only written for a non-empty filename.
            if (filename != null && !filename.equals("")) {
                json.put("image", filename);
            }
        } catch (JSONException e) {
        }
        // If a put throws, the fields added before it are still returned.
        return json.toString();
	}
	
	 /**
     * 解析接收到的消息
     * 
     * @param chatMessage
     */
	public static ChatMessage parseReceivedMessage(ChatMessage chatMessage) {

		String content = chatMessage.getMsgContent();
		// Null or empty content returns the message unchanged.
		if (content != null && !"".equals(content)) {

			Gson gson = new Gson();
			ReceiveMessage receiveMessage = gson.fromJson(content, ReceiveMessage.class);

			/* 消息内容 */
			if (receiveMessage.getMsg() != null && !"".equals(receiveMessage.getMsg())) {
				chatMessage.setMsgContent(receiveMessage.getMsg());
			}
			/* 消息属性，如果订单编号不为空则消息为订单消息 */
			if (receiveMessage.getOrderCode() != null && !"".equals(receiveMessage.getOrderCode())) {
				// Checks run in the order order, shop, product, and later matches overwrite
				// earlier ones: a payload with both orderCode and productId ends up as "4". With
				// none of them, the existing type is kept.
				chatMessage.setMessageType("2");
			}
			/* 如果店铺属性的店铺ID不为空则消息为商铺属性 */
			if (receiveMessage.getShopId() != null && !"".equals(receiveMessage.getShopId())) {
				chatMessage.setMessageType("6");
			}
			/* 如果商品ID不为空则消息为商品属性 */
			if (receiveMessage.getProductId() != null && !"".equals(receiveMessage.getProductId())) {
				chatMessage.setMessageType("4");
			}
			if (!TextUtils.isEmpty(receiveMessage.getRoomName())) {
			    chatMessage.setRoomName(receiveMessage.getRoomName());
			}
			/* 客户端显示对方昵称 */
			Log.i("", "好友昵称："+receiveMessage.getName());
			if (!TextUtils.isEmpty(receiveMessage.getName())) {
				chatMessage.setName(receiveMessage.getName());
			}

			/* 如果为图片消息, 记录图片地址, msgContent 只作占位显示
			 * receiveMessage.getImage()为图片名称 */
			if (!TextUtils.isEmpty(receiveMessage.getImage())) {
				// For images the file name goes to filePath and a placeholder replaces any msg
				// text set above.
				chatMessage.setFilePath(receiveMessage.getImage());
				chatMessage.setMsgContent("接收图片");
			}

			/* 消息发送时间 */
			Log.i("tag", "parse time:" + receiveMessage.getTime());
			if (!TextUtils.isEmpty(receiveMessage.getTime())) {
				chatMessage.setDate(receiveMessage.getTime());
			} else {
				// A payload without a time is stamped with the current formatted time.
				chatMessage.setDate(DateUtils.formatDefaultNow());
			}
		}
		
		return chatMessage;
	}
	
	
}
