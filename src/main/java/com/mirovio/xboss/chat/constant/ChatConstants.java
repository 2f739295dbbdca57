/*
 * Shared chat constants: type codes "0" to "6" (several of them defined twice under an "Alt" name
 * with the same value), status codes "0001" to "0010", Chinese display labels, and intent or
 * parameter keys. Within the chat package, ChatActivity uses typeOne as its default chatType,
 * typeTwo as the report type, jidKey as the report's user key, and customerServicePhone for the
 * call shortcut.
 */
package com.mirovio.xboss.chat.constant;

public class ChatConstants {
    public static final String typeFive = "5";
    public static final String typeZero = "0";
    /**
     * ChatActivity dials this number when the phone row is tapped.
     */
    public static final String customerServicePhone = "4001234567";
    public static final String bossTeamPrefix = "boss_team_";
    public static final String chatResponse = "chat_response";
    /**
     * Same value as typeZero. The other "Alt" names below also repeat the values of their plain
     * counterparts, so comparing strings by value treats each pair as one type.
     */
    public static final String typeZeroAlt = "0";
    public static final String typeOne = "1";
    public static final String typeTwo = "2";
    public static final String typeThree = "3";
    public static final int pageSizeDefault = 100;
    public static final String code0001 = "0001";
    public static final String code0002 = "0002";
    public static final String code0003 = "0003";
    public static final String code0004 = "0004";
    public static final String code0005 = "0005";
    public static final String code0006 = "0006";
    public static final String code0007 = "0007";
    public static final String code0008 = "0008";
    public static final String code0009 = "0009";
    public static final String code0010 = "0010";
    public static final String chatTag = "chat";
    public static final String unavailableStatus = "unavailable";
    /**
     * These labels are plain user-facing Chinese text, so changing them changes what users see.
     */
    public static final String onlineFriendLabel = "在线好友";
    public static final String friendLabel = "好友";
    public static final String strangerLabel = "陌生人";
    public static final String receiveImageLabel = "接收图片";
    public static final String sendImageLabel = "发送图片";
    public static final String nickNamesMapKey = "nick_names_map";
    public static final String friendRequestLabel = "好友请求";
    public static final String requestAddFriendLabel = "请求加为好友";
    public static final String addedAsFriendLabel = "已添加您为好友";
    public static final String rejectedRequestLabel = "已拒绝您的申请";
    /**
     * These are key names for intent extras or request parameters, not values.
     */
    public static final String chatTypeKey = "chat_type";
    public static final String chatNameKey = "chat_name";
    public static final String headUrlKey = "head_url";
    public static final String isCustomKey = "isCustom";
    public static final String chatBrandIdKey = "chat_brandid";
    public static final String entIdKey = "entId";
    public static final String jidKey = "jid";
    public static final String mejidKey = "mejid";
    public static final String typeTwoAlt = "2";
    public static final String typeFourAlt = "4";
    public static final String typeSix = "6";
    public static final String typeOneAlt = "1";
    public static final String typeThreeAlt = "3";
    /**
     * This field is static but not final, so any code can reassign it at runtime and every later
     * reader sees the new value; it starts as "1".
     */
    public static String defaultChatType = typeOneAlt;
}
