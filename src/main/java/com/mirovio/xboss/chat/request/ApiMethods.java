/*
 * Names the server methods a request selects through its "method" JSON field, as
 * ParticipantRequest does with METHOD_GET_PARTICIPANT.
 */
package com.mirovio.xboss.chat.request;

/**
 * API请求方法实体类<BR>
 * 根据每个Api的不同请求方法,填入
 */
public class ApiMethods {
    //获取群组
    public static final String METHOD_GET_CIRCLES = "getCircles";

    public static final String METHOD_REGISTER_CIRCLE = "registerCircle";

    //获取群成员
    public static final String METHOD_GET_PARTICIPANT  = "getParticipant";
    
    //加载好友
    public static final String METHOD_GET_FRIENDS = "getFriends";

    //实体企业客服列表
    public static final String METHOD_GET_ENT_CUSTOMER = "getEntCustomer";
    
    //获取账户信息
    public static final String METHOD_GET_USER_INFO = "getUserInfo";
}
