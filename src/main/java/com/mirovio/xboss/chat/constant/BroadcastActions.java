/*
 * Holds the intent action strings for in-app broadcasts about roster changes, presence changes,
 * friend invitations, and new, offline or failed messages. Each roster and presence action comes
 * paired with the extra key that carries its payload. It also defines the request code that
 * ChatActivity checks in onActivityResult to tell when a friend request has been sent.
 */
package com.mirovio.xboss.chat.constant;

/**
 * 广播常量
 * 
 */
public class BroadcastActions {
	/** 好友数据刷新广播 **/
	public static final String rosterAdded = "mirovio.roster.added";
	/** 好友数据刷新广播标志 **/
	public static final String rosterAddedKey = "mirovio.roster.added.key";
	/** 好友数据刷新广播 **/
	public static final String rosterDeleted = "mirovio.roster.deleted";
	/** 好友数据刷新标志 **/
	public static final String rosterDeletedKey = "mirovio.roster.deleted.key";
	/** 好友数据刷新广播 **/
	public static final String rosterUpdated = "mirovio.roster.updated";
	/** 好友数据刷新标志 **/
	public static final String rosterUpdatedKey = "mirovio.roster.updated.key";
	
	/** 状态更改广播 **/
	public static final String presenceChanged = "mirovio.presence.changed";
	/** 状态更改广播标志 **/
	public static final String presenceChangedKey = "mirovio.presence.changed.key";
	
	/** 加好友邀请广播 **/
	public static final String subscribe = "mirovio.subscribe";
	/**接收新消息广播**/
	public static final String newMessage ="mirovio.newmessage";
	/**接收新文件消息广播**/
	public static final String newFileMessage = "mirovio.newfilemessage";
	/**接收新文件消息开始广播**/
	public static final String newFileMessageStart = "mirovio.newfilemessage.start";
	/**接收新文件消息更新进度广播**/
	public static final String newFileMessageChanged = "mirovio.newfilemessage.changed";
	/**接收新文件消息失败广播**/
	public static final String newFileMessageFailed = "mirovio.newfilemessage.failed";
	/**接收离线消息广播**/
	public static final String offlineMessage ="mirovio.OfflineMessage";
	/**接收失败消息广播**/
	public static final String newFailMessage="mirovio.newfailmessage";
	/**
	 * In ChatActivity, a RESULT_OK that arrives with this code hides the add-friend bar.
	 */
	public static final int friendRequestCode = 3333;

}
