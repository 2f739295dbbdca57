/*
 * Stores and queries chat messages and friend-request notifications in the SGDBHelper database
 * through BaseDaoImpl. It builds SQL with ? placeholders and passes loginId, relatedId and
 * messageType as bound arguments. Rows with messageType '0' are the notifications: saveOrUpdate
 * keeps them per login and relatedId, listPage and markAllRead page and clear them, and
 * listConversations folds them into a single conversation entry beside one entry per other
 * relatedId. Most reads go through BaseDaoImpl.query, but listConversations uses the local
 * rawQuery, which also copies the computed unReadMsgCount column. The paging methods put their
 * numbers straight into LIMIT.
 */
package com.mirovio.xboss.chat.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.mirovio.xboss.chat.entity.ChatMessage;
import com.mirovio.xboss.dao.impl.BaseDaoImpl;
import com.mirovio.xboss.sqlite.SGDBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for chat and notification rows; the queries match loginId and relatedId with LIKE
 * '%value%', so a value that is a substring of another also matches that other's rows. The
 * deletes match relatedId exactly, so they remove only that contact's or room's rows.
 */
public class ChatMessageImpl extends BaseDaoImpl<ChatMessage>
{
	/**
	 * Holds the last object built by getInstance; the constructor is public, so other callers can
	 * create their own instances as well.
	 */
	private static ChatMessageImpl instance = null;
	
	/**
	 * Column matched by findById; markReadById and the ordering clauses use _id instead.
	 */
	public String idColumn = "id";
	
	public ChatMessageImpl(Context context)
	{
		super(SGDBHelper.getInstance(context));
	}
	
	/**
	 * Each call discards the previous instance and builds a new one over the shared SGDBHelper.
	 */
	public synchronized static ChatMessageImpl getInstance(Context context)
	{
		if (instance != null)
		{
			instance = null;
		}
		instance = new ChatMessageImpl(context);
		return instance;
	}
	
	public ChatMessage findById(String id)
	{
		// Returns the first row whose idColumn equals id, or null when no row matches or the
		// lookup yields null; the log line shows the value inline, but the query itself binds it.
		String selection = idColumn + " = ?";
		String[] selectionArgs = { id };
		Log.d("BaseDaoImpl", "[get]: select * from " + tableName + " where " + idColumn + " = '" + id + "'");
		List<ChatMessage> list = super.find(null, selection, selectionArgs, null, null, null, null);
		return list != null && list.size() > 0 ? list.get(0) : null;
	}
	
	public List<ChatMessage> listMessages(String loginId, String relatedId, String messageType, int first, int max)
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append("select * from(");
		buffer.append(" select * from ").append(tableName).append(" where loginId like ? ");
		buffer.append(" and relatedId like ?");
		buffer.append(" and messageType = ?");
		// The inner query takes the newest rows by _id, skipping the first `first` of them and
		// keeping at most max, and the outer query flips them back to oldest first: with _id 1..50
		// stored, first=0 and max=20 return rows 31..50 in ascending order.
		buffer.append(" order by _id desc").append(" limit ").append(first).append(",").append(max);
		buffer.append(") order by _id asc");
		// Only loginId and relatedId get % wrapping; messageType must match exactly.
		String[] args = { "%" + loginId + "%", "%" + relatedId + "%", String.valueOf(messageType) };
		return super.query(buffer.toString(), args);
	}
	
	public void deleteMessages(String loginId, String relatedId, String messageType)
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append("delete from ").append(tableName).append(" where loginId like ? ");
		// relatedId is matched exactly here while loginId stays a LIKE pattern, so the delete hits
		// only this contact's rows for any login containing loginId.
		buffer.append(" and relatedId = ?");
		buffer.append(" and messageType = ?");
		String[] args = { "%" + loginId + "%", String.valueOf(relatedId), String.valueOf(messageType) };
		super.execSql(buffer.toString(), args);
	}
	
	public List<ChatMessage> listMessagesByType(String loginId, String relatedId, String messageType, final int first, final int max)
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append("select * from(");
		// Same newest-window paging as listMessages; messageType appears in two conditions, so
		// args carries it twice, first and last, in placeholder order.
		buffer.append(" select * from ").append(tableName).append(" where messageType = ? ");
		buffer.append(" and relatedId like ?");
		buffer.append(" and loginId like ?");
		buffer.append(" and messageType = ?");
		buffer.append(" order by _id desc").append(" limit ").append(first).append(",").append(max);
		buffer.append(") order by _id asc");
		String[] args = { String.valueOf(messageType), "%" + relatedId + "%", "%" + loginId + "%", String.valueOf(messageType) };
		return super.query(buffer.toString(), args);
	}
	
	public void deleteByRelated(String loginId, String relatedId, String messageType)
	{
		StringBuffer buffer = new StringBuffer();
		// Removes the same rows as deleteMessages with the conditions in another order, and args
		// follows that order.
		buffer.append("delete from ").append(tableName).append(" where relatedId = ?");
		buffer.append(" and loginId like ?");
		buffer.append(" and messageType = ?");
		String[] args = { String.valueOf(relatedId), "%" + loginId + "%", String.valueOf(messageType) };
		super.execSql(buffer.toString(), args);
	}
	
	public void markRead(String loginId, String relatedId, String messageType, String requstFrom)
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append("update ").append(tableName).append(" set isRead=").append("'1'").append(" where ");
		buffer.append(" relatedId like ?");
		buffer.append(" and messageType = ?");
		buffer.append(" and isRead=").append("'0'");
		// By default the update ignores loginId and marks unread rows of every login whose
		// relatedId contains relatedId; only messageType '1' adds the loginId condition, and args
		// is rebuilt so its third value lines up with the added placeholder. requstFrom is not
		// read.
		String[] args = { "%" + relatedId + "%", String.valueOf(messageType) };
		if (messageType != null && !"".equals(messageType))
		{
			if (messageType.equals("1"))
			{
				buffer.append(" and loginId like ?");
				args = new String[] { "%" + relatedId + "%", String.valueOf(messageType), "%" + loginId + "%" };
			}
		}
		super.execSql(buffer.toString(), args);
	}
	
	public void markReadById(String id)
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append("update ").append(tableName).append(" set isRead=").append("'1'").append(" where ");
		// Matches the _id column, not the idColumn that findById uses.
		buffer.append(" _id = ?");
		String[] args = { String.valueOf(id) };
		super.execSql(buffer.toString(), args);
	}
	
	public List<ChatMessage> listUnread(String loginId, String relatedId, String messageType)
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append("select * from(");
		buffer.append(" select * from ").append(tableName).append(" where ");
		buffer.append(" relatedId like ?");
		buffer.append(" and messageType = ?");
		buffer.append(" and isRead=").append("'0'");
		// Uses the same filter as markRead, including the loginId condition only for messageType
		// '1', so the two calls with equal arguments address the same rows; the outer select only
		// wraps it.
		String[] args = { "%" + relatedId + "%", String.valueOf(messageType) };
		if (messageType != null && !"".equals(messageType))
		{
			if (messageType.equals("1"))
			{
				buffer.append(" and loginId like ?");
				args = new String[] { "%" + relatedId + "%", String.valueOf(messageType), "%" + loginId + "%" };
			}
		}
		buffer.append(")");
		return super.query(buffer.toString(), args);
	}
	
	public boolean hasUnread(String loginId)
	{
		boolean flag = false;
		// A null or empty loginId returns false without a query; otherwise any unread row of any
		// messageType whose loginId contains it makes the result true.
		if (!TextUtils.isEmpty(loginId))
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append("select * from ").append(tableName).append(" where ");
			buffer.append(" loginId like ?");
			buffer.append(" and isRead=").append("'0'");
			String[] args = { "%" + loginId + "%" };
			flag = super.exists(buffer.toString(), args);
		}
		return flag;
	}
	
	public void deleteRelated(String relatedId)
	{
		// Goes straight to the writable database instead of BaseDaoImpl and matches relatedId
		// exactly, with no loginId or messageType condition, so every stored message and
		// notification for that contact or room is removed.
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		String where = "relatedId = ?";
		String[] whereValue = { String.valueOf(relatedId) };
		// The ? is replaced by the quoted value only for the log text; the delete binds
		// whereValue.
		Log.d("BaseDaoImpl", "[delete]: " + "delelte from " + tableName + " where " + where.replace("?", "'" + relatedId + "'"));
		db.delete(tableName, where, whereValue);
	}
	
	/**
	 * 得到本地保存的会话列表
	 * 
	 * @param loginId
	 * @return List<ChatMessage>
	 */
	public List<ChatMessage> listConversations(String loginId)
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append("select * from ");
		buffer.append("(");
		// messageType为0的通知消息合并为一条，并统计未读数
		buffer.append("select *,sum( isRead ='0')unReadMsgCount from ").append(tableName).append(" where ");
		buffer.append("messageType ='0' and loginId like ? ");
		buffer.append("group by messageType ");
		// The two halves cannot share rows, since one takes messageType '0' and the other every
		// other type.
		buffer.append(" union ");
		// 其他消息按relatedId分组，并统计未读数
		buffer.append(" select *,sum (isRead ='0')unReadMsgCount from ").append(tableName).append(" where ");
		buffer.append("messageType !='0' and loginId like ? ");
		buffer.append("group by relatedId");
		// 会话实体排列顺序
		buffer.append(" order by date ").append("desc ");
		buffer.append(") order by date ").append("desc ");
		// 最多返回100条
		buffer.append("limit 0,100 ");
		String likeLoginId = "%" + loginId + "%";
		// Both halves have a loginId placeholder, so the same pattern is bound twice; rawQuery is
		// used so that unReadMsgCount lands on each ChatMessage.
		return rawQuery(buffer.toString(), new String[] { likeLoginId, likeLoginId });
	}
	
	public List<ChatMessage> rawQuery(String sql, String[] selectionArgs)
	{
		Log.d("BaseDaoImpl", "[rawQuery]: " + sql);
		List<ChatMessage> data = new ArrayList<ChatMessage>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try
		{
			db = this.dbHelper.getReadableDatabase();
			cursor = db.rawQuery(sql, selectionArgs);
			// Every column read below, including unReadMsgCount, must be in the result:
			// getColumnIndex gives -1 for a missing one, and the read at that index fails into the
			// catch.
			while (cursor.moveToNext())
			{
				ChatMessage chatMessage = new ChatMessage();
				int _id = cursor.getInt(cursor.getColumnIndex("_id"));
				String loginId = cursor.getString(cursor.getColumnIndex("loginId"));
				String relatedId = cursor.getString(cursor.getColumnIndex("relatedId"));
				String name = cursor.getString(cursor.getColumnIndex("name"));
				String msgContent = cursor.getString(cursor.getColumnIndex("msgContent"));
				String date = cursor.getString(cursor.getColumnIndex("date"));
				String from_to = cursor.getString(cursor.getColumnIndex("from_to"));
				String image = cursor.getString(cursor.getColumnIndex("image"));
				String filePath = cursor.getString(cursor.getColumnIndex("filePath"));
				String isRead = cursor.getString(cursor.getColumnIndex("isRead"));
				String messageType = cursor.getString(cursor.getColumnIndex("messageType"));
				String roomName = cursor.getString(cursor.getColumnIndex("room_name"));
				String friendMessageStatus = cursor.getString(cursor.getColumnIndex("friendMessageStatus"));
				int unReadMsgCount = cursor.getInt(cursor.getColumnIndex("unReadMsgCount"));
				chatMessage.set_id(_id);
				chatMessage.setDate(date);
				chatMessage.setFilePath(filePath);
				chatMessage.setFriendMessageStatus(friendMessageStatus);
				chatMessage.setFrom(from_to);
				chatMessage.setImage(image);
				chatMessage.setIsRead(isRead);
				chatMessage.setLoginId(loginId);
				chatMessage.setMessageType(messageType);
				chatMessage.setMsgContent(msgContent);
				chatMessage.setName(name);
				chatMessage.setRoomName(roomName);
				chatMessage.setRelatedId(relatedId);
				chatMessage.setUnReadMsgCount(unReadMsgCount);
				data.add(chatMessage);
			}
		} catch (Exception e)
		{
			Log.e("BaseDaoImpl", "[rawQuery] from DB Exception.");
			e.printStackTrace();
		} finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}
		// After an exception the list holds only the rows mapped before it, possibly none; it is
		// never null.
		return data;
	}
	
	public List<ChatMessage> listPage(String loginId, int start, int max)
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append("select * from ").append(tableName).append(" where ");
		buffer.append("messageType ='0' and ").append("loginId=? ");
		// start is a page number, not a row offset: start=2 and max=20 give limit 40,20, the 41st
		// to 60th newest notifications. loginId matches exactly here, unlike the LIKE queries.
		buffer.append("order by date desc ").append("limit ").append(start * max).append(",").append(max);
		String[] args = { String.valueOf(loginId) };
		return super.query(buffer.toString(), args);
	}
	
	public void markAllRead(String loginId)
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append("update ").append(tableName).append(" set isRead ='1' where ");
		// Marks every notification of exactly this loginId as read, whatever its relatedId.
		buffer.append("messageType ='0' and ").append("loginId=?");
		String[] args = { String.valueOf(loginId) };
		super.execSql(buffer.toString(), args);
	}
	
	/**
	 * 保存通知消息
	 * 
	 * @param chatMessage
	 * @param loginId
	 */
	public void saveOrUpdate(ChatMessage chatMessage, String loginId)
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append("select * from ").append(tableName).append(" where ");
		buffer.append("messageType='0' ").append("and loginId=? ")
				.append("and relatedId =?");
		String[] args = { String.valueOf(loginId), String.valueOf(chatMessage.getRelatedId()) };
		List<ChatMessage> list = super.query(buffer.toString(), args);
		// An existing notification for this exact loginId and relatedId sends the message to
		// BaseDaoImpl.update, otherwise it is inserted; the loginId argument serves only this
		// lookup and is not set on chatMessage.
		if (list.size() > 0)
		{
			super.update(chatMessage);
		} else
		{
			super.insert(chatMessage);
		}
	}
}
