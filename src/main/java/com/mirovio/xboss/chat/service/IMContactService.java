/*
 * Background Android service that follows the XMPP roster through Smack: a packet listener handles
 * subscription presence packets and a roster listener handles entry and presence changes. Friend
 * requests, acceptances and rejections become unread messageType '0' rows through ChatMessageImpl,
 * removals delete a contact's stored rows, and the shared RosterManager.users cache is refreshed
 * from roster entries, each outcome announced by a broadcast intent. onCreate attaches the packet
 * listener, each onStartCommand attaches the roster listener on a new thread and keeps the roster
 * it used, and onDestroy detaches both and clears RosterManager.
 */
package com.mirovio.xboss.chat.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.mirovio.xboss.chat.dao.impl.ChatMessageImpl;
import com.mirovio.xboss.chat.entity.ChatMessage;
import com.mirovio.xboss.chat.entity.User;
import com.mirovio.xboss.chat.message.ConnectionManager;
import com.mirovio.xboss.chat.message.RosterManager;
import com.mirovio.xboss.utils.DateUtils;
import com.mirovio.xboss.utils.LogUtils;
import com.mirovio.xboss.utils.UserSession;
import com.mirovio.xboss.utils.image.ImageLoader;

import java.util.Collection;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.RosterListener;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;

public class IMContactService extends Service
{
	private final String tag = "IMContactService";
	
	/**
	 * Assigned by the thread in bindRosterListener; the subscribed branch and the roster callbacks
	 * read it.
	 */
	private Roster roster = null;
	
	private PacketListener packetListener;
	private RosterListener rosterListener;
	
	{
		this.roster = null;
		// Both listeners are built in an instance initializer, so they exist before onCreate and
		// onStartCommand register them.
		this.packetListener = new PacketListener()
		{
			public void processPacket(Packet packet)
			{
				try
				{
					// The cast holds because the filter in registerPacketListener passes only
					// Presence packets of the four subscription types.
					Presence presence = (Presence) packet;
					/** 用户通知上的推送类型 */
					Presence.Type type = presence.getType();
					/** 通知频道内的订阅关系 */
					String subscription = "";
					RosterEntry rosterEntry = ConnectionManager.getInstance().getRoster().getEntry(presence.getFrom());
					if (rosterEntry != null) {
						Log.e(tag, "PacketListener Presence: rosterEntry.getName()= "+rosterEntry.getName()+" - rosterEntry.getUser()="+rosterEntry.getUser()+" - rosterEntry.getStatus()="+rosterEntry.getStatus()+" -rosterEntry.getType()= "+rosterEntry.getType());
						// subscription is the local roster's relation to the sender: empty when
						// the sender has no entry, otherwise the entry type such as none, to or
						// both, which picks the branches below.
						subscription = rosterEntry.getType().toString();
					}
					// 订阅
					if (type.equals(Presence.Type.subscribe))
					{
						// 忽略自己发出的订阅
						if (!packet.getFrom().split("@")[0].equals(ConnectionManager.getInstance().getUser().split("@")[0]))
						{
							System.out.println("subscribe======================="+subscription);
							// A sender with no entry or relation 'none' is a new request: it is
							// stored as an unread notification with friendMessageStatus '0' and
							// the sender's username as relatedId, then announced with
							// mirovio.subscribe.
							if( ("".equals(subscription)) || ("none".equals(subscription)) ){
								Log.i(tag, "type=" + type + " 我收到对方的加好友的请求");
								
								ChatMessage chatMessage = new ChatMessage();
								chatMessage.setDate(DateUtils.formatDefaultNow());
								chatMessage.setFrom("in");
								chatMessage.setMsgContent("请求加为好友");
								chatMessage.setCheckMessage(presence.getStatus());
								chatMessage.setMessageType("0");
								chatMessage.setFriendMessageStatus("0");
								chatMessage.setIsRead("0");
								chatMessage.setName(RosterManager.getDisplayName(packet.getFrom()));
								chatMessage.setLoginId(UserSession.getUserId(getApplication()));
								chatMessage.setRelatedId(RosterManager.getUsername(packet.getFrom()));
								ChatMessageImpl requestDao = new ChatMessageImpl(getApplication());
								requestDao.insert(chatMessage);
								
								Intent mIntent = new Intent();
								mIntent.setAction("mirovio.subscribe");
								sendBroadcast(mIntent);
							}if ("to".equals(subscription)) {
								// 说明你对第三者发订阅请求并且第三者同意了，成为了好友
								Log.i(tag, "type=" + type + " 我加对方好友后,对方同意，给我发回的交友请求");
								//自动给你交友请求者发回反向的订阅请求(subscribed)同意成为我的好友.
								RosterManager.sendPresence(Presence.Type.subscribed,presence.getFrom());
								Log.e(tag,presence.getFrom()+"同意了我["+packet.getTo()+"]的加好友请求 ");
								//通知会话列表更新好友
								
								ChatMessage chatMessage = new ChatMessage();
								// After the automatic subscribed reply above, the acceptance is
								// stored with friendMessageStatus '1'; across this class '0' marks
								// a request, '1' an acceptance and '2' a rejection, all as
								// messageType '0'.
								chatMessage.setDate(DateUtils.formatDefaultNow());
								chatMessage.setFrom("in");
								chatMessage.setMsgContent("已添加您为好友");
								chatMessage.setMessageType("0");
								chatMessage.setFriendMessageStatus("1");
								chatMessage.setIsRead("0");
								chatMessage.setName(RosterManager.getDisplayName(packet.getFrom()));
								chatMessage.setLoginId(UserSession.getUserId(getApplication()));
								chatMessage.setRelatedId(RosterManager.getUsername(packet.getFrom()));
								ChatMessageImpl requestDao = new ChatMessageImpl(getApplication());
								requestDao.insert(chatMessage);
								
								Intent mIntent = new Intent();
								mIntent.setAction("mirovio.subscribe");
								sendBroadcast(mIntent);
								
							}
						}
					} else if (type.equals(Presence.Type.subscribed))
					{
						// 被加为好友
						System.out.println("subscribed======================="+subscription);
						if ("both".equals(subscription)) {
							Log.i(tag, "type=" + type + " 双方互为好友关系建立!");
							// Only a mutual ('both') relation puts the contact into the group; the
							// cache update and mirovio.roster.added broadcast below follow for any
							// relation.
							RosterManager.addContactToGroup(presence.getFrom(), "好友");
						}
						Intent mIntent = new Intent();
						mIntent.setAction("mirovio.roster.added");
						// Needs the roster field set by bindRosterListener; before that, this call
						// throws into the catch below and nothing is broadcast.
						RosterEntry mRosterEntry = roster.getEntry(packet.getFrom());
						User user = RosterManager.buildUser(mRosterEntry);
						RosterManager.users.put(packet.getFrom(), user);
						mIntent.putExtra("user.key", user);
						sendBroadcast(mIntent);
					} else if (type.equals(Presence.Type.unsubscribe))
					{
						// 拒绝
						if ("none".equals(subscription))
						{
							// Relation 'none' on an unsubscribe means the other side declined: the
							// rejection is stored with friendMessageStatus '2' and announced like
							// a new request.
							Log.i(tag, "type=" + type + " 我被拒绝!!!");
							
							ChatMessage chatMessage = new ChatMessage();
							chatMessage.setDate(DateUtils.formatDefaultNow());
							chatMessage.setFrom("in");
							chatMessage.setMsgContent("已拒绝您的申请");
							chatMessage.setMessageType("0");
							chatMessage.setFriendMessageStatus("2");
							chatMessage.setIsRead("0");
							chatMessage.setName(RosterManager.getDisplayName(packet.getFrom()));
							chatMessage.setLoginId(UserSession.getUserId(getApplication()));
							chatMessage.setRelatedId(RosterManager.getUsername(packet.getFrom()));
							ChatMessageImpl requestDao = new ChatMessageImpl(getApplication());
							requestDao.insert(chatMessage);
							
							Intent mIntent = new Intent();
							mIntent.setAction("mirovio.subscribe");
							sendBroadcast(mIntent);
							
						}
						if ("to".equals(subscription)) {
							// With relation 'to' the unsubscribe is only logged; stored rows and
							// the roster stay as they are.
							Log.i(tag, "type=" + type + " 我收到被对方删除");
						}
					} else if (type.equals(Presence.Type.unsubscribed))
					{
						//对方删除自己
						if ("none".equals(subscription))
						{
							Log.i(tag, "type=" + type + " 我被删除了!!!");
							//被删除后也要删除请求表内容
							ChatMessageImpl dao = new ChatMessageImpl(getApplication());
							// Drops every stored message whose relatedId is this username.
							dao.deleteRelated(RosterManager.getUsername(packet.getFrom()));
							
							// Once the sender's rows are deleted, an unsubscribe is sent back, the
							// contact is removed through RosterManager and mirovio.roster.deleted
							// is broadcast.
							RosterManager.sendPresence(Presence.Type.unsubscribe, presence.getFrom());
							// 收到取消订阅的通知,移出好友列表
							RosterManager.removeContact(packet.getFrom());
							
							Intent mIntent = new Intent();
							mIntent.setAction("mirovio.roster.deleted");
							sendBroadcast(mIntent);
						}
					}
				} catch (Exception e)
				{
					// A failure while handling one packet, such as a failed lookup, is logged here
					// and does not leave processPacket.
					e.printStackTrace();
					LogUtils.error(tag,e.toString());
				}
			}
		};
		
		this.rosterListener = new RosterListener()
		{
			public void presenceChanged(Presence presence)
			{
				System.out.println("presenceChanged===================" + presence.getFrom());
				RosterEntry rosterEntry = roster.getEntry(presence.getFrom());
				if (rosterEntry != null)
				{
					// The presence sender may carry a resource after '/', which is dropped before
					// the cache lookup: 'a@host/phone' becomes 'a@host'.
					String from = presence.getFrom().split("/")[0];
					Intent mIntent = new Intent();
					mIntent.setAction("mirovio.presence.changed");
					// A cached user goes into the broadcast as it was before this presence and is
					// then replaced by one rebuilt from the entry; an uncached sender gets a
					// broadcast without the user extra.
					if (RosterManager.users.containsKey(from))
					{
						mIntent.putExtra("user.key", RosterManager.users.get(from));
						RosterManager.users.remove(from);
						User tmpUser = RosterManager.buildUser(rosterEntry);
						RosterManager.users.put(from, tmpUser);
					}
					sendBroadcast(mIntent);
				}
			}
			
			public void entriesUpdated(Collection<String> addresses)
			{
				for (String address : addresses)
				{
					System.out.println("entriesUpdated===================" + address);
					RosterEntry rosterEntry = roster.getEntry(address);
					if (rosterEntry != null)
					{
						Intent mIntent = new Intent();
						mIntent.setAction("mirovio.roster.updated");
						User tmpUser = RosterManager.buildUser(rosterEntry);
						// Same swap as in presenceChanged, keyed by the address as given; tmpUser
						// is built even when nothing is cached and is then dropped.
						if (RosterManager.users.get(address) != null)
						{
							mIntent.putExtra("user.key", RosterManager.users.get(address));
							RosterManager.users.remove(address);
							RosterManager.users.put(address, tmpUser);
						}
						sendBroadcast(mIntent);
					}
				}
			}
			
			public void entriesDeleted(Collection<String> addresses)
			{
				for (String address : addresses)
				{
					System.out.println("entriesDeleted==================="+address);
					Intent mIntent = new Intent();
					mIntent.setAction("mirovio.roster.deleted");
					User tmpUser = null;
					if (RosterManager.users.containsKey(address))
					{
						tmpUser = RosterManager.users.get(address);
						RosterManager.users.remove(address);
					}
					
					//删除会话
					ChatMessageImpl messageDao = new ChatMessageImpl(getApplicationContext());
					// Deletes stored rows whose relatedId equals this roster address; the
					// broadcast carries the cached user, or null when none was cached.
					messageDao.deleteRelated(address);
					
					mIntent.putExtra("user.key", tmpUser);
					sendBroadcast(mIntent);
				}
			}
			
			public void entriesAdded(Collection<String> addresses)
			{
				for (String address : addresses)
				{
					//清除缓存的头像
					ImageLoader.getInstance().removeCachedImage(address);
					System.out.println("entriesAdded===================" + address);
					RosterEntry rosterEntry = roster.getEntry(address);
					if (rosterEntry != null)
					{
						Intent mIntent = new Intent();
						mIntent.setAction("mirovio.roster.added");
						User tmpUser = RosterManager.buildUser(rosterEntry);
						RosterManager.users.put(address, tmpUser);
						mIntent.putExtra("user.key", tmpUser);
						sendBroadcast(mIntent);
					}
				}
			}
		};
	}
	
	@Override
	public void onCreate()
	{
		// Only the packet listener is attached here; the roster listener waits for onStartCommand.
		registerPacketListener();
		super.onCreate();
	}
	
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
	
	public int onStartCommand(Intent intent,int flags,int startId){
		// Runs on every start command; bindRosterListener removes the listener before adding it,
		// so repeated starts on the same roster keep one registration.
		bindRosterListener();
		return super.onStartCommand(intent,flags,startId);
	}
	
	private void bindRosterListener()
	{
		if (ConnectionManager.getInstance() != null){
			new Thread(new Runnable(){
				public void run(){
					try
					{
						// RosterManager.init and getRoster run off the main thread, and roster is
						// assigned only after init returns without throwing.
						RosterManager.init();
						roster = ConnectionManager.getInstance().getRoster();
						roster.removeRosterListener(rosterListener);
						roster.addRosterListener(rosterListener);
					} catch (Exception e)
					{
						e.printStackTrace();
					}
					
				}
			}).start();
		}
		
	}
	
	@Override
	public void onDestroy()
	{
		System.out.println( "IMContactService onDestroy~"  ) ;
		// roster stays null if the bind thread never ran or failed, and then there is no listener
		// to remove.
		if (roster != null){
			roster.removeRosterListener(rosterListener);
		}
		if (ConnectionManager.getInstance() != null){
			try{
				ConnectionManager.getInstance().removePacketListener(packetListener);
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		RosterManager.clear();
		super.onDestroy();
	}
	
	private void registerPacketListener()
	{
		if (ConnectionManager.getInstance() != null){
			PacketFilter packetFilter = new PacketFilter()
			{
				public boolean accept(Packet packet)
				{
					if (packet instanceof Presence)
					{
						Presence presence = (Presence) packet;
						// Only the four subscription presence types pass; ordinary available and
						// unavailable presences never reach processPacket.
						if (presence.getType().equals(Presence.Type.subscribe) || presence.getType().equals(Presence.Type.subscribed) || presence.getType().equals(Presence.Type.unsubscribe) || presence.getType().equals(Presence.Type.unsubscribed))
						{
							return true;
						}
					}
					return false;
				}
			};
			try{
				ConnectionManager.getInstance().addPacketListener(packetListener, packetFilter);
			}catch (Exception e){
				e.printStackTrace();
			}
			
		}
	}
	
}
