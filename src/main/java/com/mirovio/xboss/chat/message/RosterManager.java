/*
 * Keeps a shared, static cache of the XMPP contact list, built from the Smack roster of the
 * connection that ConnectionManager returns, plus a nickname map saved through a FileCache. init
 * must run before the methods that read users or nickNames. buildUser turns roster entries into
 * User objects, which the grouping methods cache in users the first time they see them and then
 * sort into IMRosterGroup lists by presence and subscription. The vCard loaders fetch profile data
 * from the server, refresh the avatar caches and write any nickname they find into nickNames,
 * saving the whole map each time. Many methods catch every exception and report failure through a
 * false, empty or default result instead of throwing.
 */
package com.mirovio.xboss.chat.message;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.mirovio.xboss.chat.entity.IMRosterGroup;
import com.mirovio.xboss.chat.entity.User;
import com.mirovio.xboss.utils.BitmapUtils;
import com.mirovio.xboss.utils.filecache.FileCache;
import com.mirovio.xboss.utils.image.DiskImageCache;
import com.mirovio.xboss.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.RosterGroup;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.RosterPacket;
import org.jivesoftware.smackx.vcardtemp.packet.VCard;

public class RosterManager {
	private static final String TAG = "UserManager";

	/**
	 * Keyed by the roster entry's JID string; null until init runs and again after clear.
	 */
	public static Map<String, User> users = null;
	/**
	 * Maps a JID to the nickname taken from its vCard; buildUser, getDisplayName and getShortName
	 * read it when the roster gives no name.
	 */
	public static Map<String, String> nickNames = null;
	/**
	 * Named groups keyed by group name; getGroupedRoster clears and rebuilds it on every call.
	 */
	public static Map<String, IMRosterGroup> customGroups = new HashMap<String, IMRosterGroup>();
	public static FileCache storage = new FileCache("");

	public RosterManager() {
	}

	/**
	 * Restores the nickname map from storage and starts an empty one when nothing was stored. It
	 * always replaces users with a fresh empty map, so any cached users are dropped.
	 */
	public static void init() {
		nickNames = (HashMap<String, String>) storage
				.loadObject("nick_names_map");
		if (nickNames == null) {
			nickNames = new HashMap<String, String>();
		}
		users = new HashMap<String, User>();
	}

	/**
	 * Only the user cache is dropped; nicknames stay. Afterwards getSortedUsers and
	 * getRosterGroups return no users, and getServerGroupedRoster returns an empty list.
	 */
	public static void clear() {
		if (users != null) {
			users.clear();
			users = null;
		}
	}

	/**
	 * Online users come before offline ones. Within each part the order follows the HashMap's
	 * iteration and is unspecified.
	 */
	public static List<User> getSortedUsers() {
		List<User> listUsers = new ArrayList<User>();
		if (users != null) {
			List<User> online = new ArrayList<User>();
			List<User> offline = new ArrayList<User>();
			Iterator<User> it = users.values().iterator();
			while (it.hasNext()) {
				User user = it.next();
				// Presence is kept as a string, so it is compared with the unavailable type's
				// name; any other value counts as online.
				if (!user.getPresence().equals(Presence.Type.unavailable.toString())) {
					online.add(user);
				} else {
					offline.add(user);
				}
			}

			if (online.size() > 0) {
				listUsers.addAll(online);
			}
			if (offline.size() > 0) {
				listUsers.addAll(offline);
			}
		}
		return listUsers;
	}

	/**
	 * The nickname comes from the roster entry's name, else from nickNames, else stays unset.
	 * Presence is read live from the roster. If any step throws, the partly filled User is still
	 * returned.
	 */
	public static User buildUser(RosterEntry entry) {
		User cell = new User();
		try {
			cell.setJID(entry.getUser());
			// The local part before the first "@": "alice@host/res" gives "alice".
			cell.setName(entry.getUser().split("@")[0]);
			if (!TextUtils.isEmpty(entry.getName())) {
				cell.setNickName(entry.getName());
			} else {
				if (nickNames.containsKey(entry.getUser())) {
					cell.setNickName(nickNames.get(entry.getUser()));
				}
			}

			Presence presence = ConnectionManager.getConnection().getRoster()
					.getPresence(entry.getUser());
			cell.setStatus(presence.getStatus());
			cell.setPresence(presence.toString());
			// Size is the number of roster groups the entry belongs to.
			cell.setSize(entry.getGroups().size());
			cell.setAvailable(presence.isAvailable());
			cell.setType(entry.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cell;
	}

	/**
	 * Counts as online when a presence exists and its string form differs from the unavailable
	 * type's name.
	 */
	public static boolean isOnline(String jid) {
		Presence presence = ConnectionManager.getConnection().getRoster()
				.getPresence(jid);
		if (null != presence && !presence.toString().equals(Presence.Type.unavailable.toString())) {
			return true;
		}
		return false;
	}

	/**
	 * The entry is created with a null nickname and the group array shown. The result is true
	 * unless createEntry throws.
	 */
	public static boolean addContact(String jid, String name) {
		boolean result = true;

		try {
			ConnectionManager.getConnection().getRoster().createEntry(jid, null,
					new String[] { "" });
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}

		return result;
	}

	/**
	 * A bare name such as "bob" is first looked up as "bob@" plus the service name. If that finds
	 * nothing, the lookup is retried with the string as given. Any exception, including one from
	 * removeEntry, yields false.
	 */
	public static boolean removeContact(String jid) {
		boolean result = true;
		try {
			Roster roster = ConnectionManager.getConnection().getRoster();
			RosterEntry entry = null;

			if (jid.contains("@")) {
				entry = ConnectionManager.getConnection().getRoster().getEntry(jid);
			} else {
				entry = ConnectionManager.getConnection().getRoster()
						.getEntry(jid + "@" + ConnectionManager.getConnection().getServiceName());
			}

			if (entry == null) {
				entry = ConnectionManager.getConnection().getRoster().getEntry(jid);
			}

			roster.removeEntry(entry);
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}

		return result;
	}

	/**
	 * Returns at once for a null group name or a null or empty jid. The network work runs on a new
	 * thread, so the caller gets no result. It sends a subscribe presence, then puts the existing
	 * entry into the named group and creates the group if it is missing.
	 */
	public static void addContactToGroup(final String jid, final String groupName) {
		if (groupName == null || jid == null || "".equals(jid)) {
			return;
		}

		new Thread() {
			@Override
			public void run() {
				try {
					Presence presence = new Presence(Presence.Type.subscribe);
					presence.setTo(jid);
					ConnectionManager.getConnection().sendPacket(presence);

					RosterGroup rosterGroup = ConnectionManager.getConnection()
							.getRoster().getGroup(groupName);
					RosterEntry rosterEntry = ConnectionManager.getConnection()
							.getRoster().getEntry(jid);
					if (rosterGroup != null) {
						if (rosterEntry != null) {
							rosterGroup.addEntry(rosterEntry);
						}
					} else {
						rosterGroup = ConnectionManager.getConnection().getRoster()
								.createGroup(groupName);
						if (rosterEntry != null)
							rosterGroup.addEntry(rosterEntry);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * When there is no entry, getGroups throws inside the try, so the result stays false.
	 */
	public static boolean hasNoGroups(String jid) {
		boolean result = false;

		try {
			RosterEntry entry = ConnectionManager.getConnection().getRoster()
					.getEntry(jid);
			result = entry.getGroups().isEmpty();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Fallback chain: roster name, then stored nickname, then local part. For "carol@host" with
	 * neither name stored, this gives "carol". It returns an empty string if a lookup throws.
	 */
	public static String getDisplayName(String jid) {
		String displayName = "";

		try {
			RosterEntry entry = ConnectionManager.getConnection().getRoster()
					.getEntry(jid);
			if (entry != null && entry.getName() != null && !"".equals(entry.getName())) {
				displayName = entry.getName();
			} else {
				if (nickNames.containsKey(jid)) {
					displayName = nickNames.get(jid);
				} else {
					displayName = getUsername(jid);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.i("", "" + displayName);
		return displayName;
	}

	/**
	 * Uses only the roster entry's name, with no nickname or local-part fallback.
	 */
	public static String getRosterName(String jid) {
		String rosterName = "";
		try {
			RosterEntry entry = ConnectionManager.getConnection().getRoster()
					.getEntry(jid);
			if (entry != null && entry.getName() != null && !"".equals(entry.getName())) {
				rosterName = entry.getName();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.i("", "" + rosterName);
		return rosterName;
	}

	/**
	 * Never touches the roster: it returns the stored nickname or the local part.
	 */
	public static String getShortName(String jid) {
		String displayname = "";

		try {
			if (nickNames.containsKey(jid)) {
				displayname = nickNames.get(jid);
			} else {
				displayname = jid.split("@")[0];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return displayname;
	}

	/**
	 * Returns false when the JID has no roster entry, because setName is then called on null
	 * inside the try, or when the update throws.
	 */
	public static boolean setRosterName(User cell, String rosterName) {
		boolean result = true;

		try {
			RosterEntry entry = ConnectionManager.getConnection().getRoster()
					.getEntry(cell.getJID());
			entry.setName(rosterName);
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}

		return result;
	}

	/**
	 * Completes a bare name with the service name before loading. A failed load is only logged,
	 * and the method carries on with whatever the VCard object holds.
	 */
	public static User loadVCard(String jidString) {
		User user = new User();
		VCard vCard = new VCard();
		try {
			if (jidString.split("@").length < 2) {
				jidString = jidString + "@" + ConnectionManager.getConnection().getServiceName();
			}
			Log.i("", "" + jidString);
			vCard.load(ConnectionManager.getConnection(), jidString);
			
			Log.i("", "vcard:" + vCard);
		} catch (Exception e) {
			Log.e(TAG, "" + e.getMessage());
		}

		String nickName = vCard.getNickName();
		Log.i("", "" + nickName);
		String name = vCard.getField("");
		user.setJID(jidString);
		user.setName(name);
		user.setNickName(nickName);

		// The avatar bytes go to the disk cache under the JID, and the JID is evicted from
		// ImageLoader so the next load picks up the new image.
		if (vCard.getAvatar() != null) {
			DiskImageCache.getInstance().saveBytes(vCard.getAvatar(), jidString);
			ImageLoader.getInstance().evict(jidString);
		}

		// A nickname is preferred. Otherwise the name field, if present, goes into the map, but
		// the returned User's nickname is set to the local part. The whole map is saved on every
		// call.
		if (nickName != null && !"".equals(nickName)) {
			nickNames.put(jidString, nickName);
		} else {
			if (name != null && !"".equals(name)) {
				nickNames.put(jidString, name);
			}
			user.setNickName(jidString.split("@")[0]);
		}
		storage.saveObject("nick_names_map", nickNames);
		return user;
	}

	/**
	 * Like loadAvatarPath, but decodes the bytes into a Bitmap instead of writing them to the disk
	 * cache; returns null when the vCard has no avatar.
	 */
	public static Bitmap loadAvatar(String jidString) {
		jidString = toFullJid(jidString);
		VCard vCard = new VCard();
		Bitmap avatar = null;
		try {
			vCard.load(ConnectionManager.getConnection(), jidString);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (vCard.getAvatar() != null) {
			ImageLoader.getInstance().evict(jidString);
			avatar = BitmapUtils.decodeBitmap(vCard.getAvatar());
		}

		String nickName = vCard.getNickName();
		String name = vCard.getField("");

		if (nickName != null && !"".equals(nickName)) {
			nickNames.put(jidString, nickName);
		} else if (name != null && !"".equals(name)) {
			nickNames.put(jidString, name);
		}
		storage.saveObject("nick_names_map", nickNames);
		return avatar;
	}

	/**
	 * Returns whatever DiskImageCache.saveBytes gives back, or an empty string when there is no
	 * avatar.
	 */
	public static String loadAvatarPath(String jidString) {
		jidString = toFullJid(jidString);
		VCard vCard = new VCard();
		String avatar = "";
		try {
			vCard.load(ConnectionManager.getConnection(), jidString);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (vCard.getAvatar() != null) {
			ImageLoader.getInstance().evict(jidString);
			avatar = DiskImageCache.getInstance().saveBytes(vCard.getAvatar(),
					jidString);
		}

		String nickName = vCard.getNickName();
		String name = vCard.getField("");

		if (nickName != null && !"".equals(nickName)) {
			nickNames.put(jidString, nickName);
		} else if (name != null && !"".equals(name)) {
			nickNames.put(jidString, name);
		}
		storage.saveObject("nick_names_map", nickNames);
		return avatar;
	}

	// returns two groups: the online users, and all users with the online ones first
	public static List<IMRosterGroup> getRosterGroups() {
		List<User> onlineUsers = new ArrayList<User>();
		List<User> offlineUsers = new ArrayList<User>();
		List<User> online_offlineUsers = new ArrayList<User>();

		List<IMRosterGroup> result = new ArrayList<IMRosterGroup>();
		// The groups hold these list objects, so filling the lists below changes the returned
		// groups. When users is null, both groups stay empty.
		result.add(new IMRosterGroup("", onlineUsers));
		result.add(new IMRosterGroup("", online_offlineUsers));

		if (users != null) {
			Iterator<User> it = users.values().iterator();
			while (it.hasNext()) {
				User user = it.next();
				if (!user.getPresence().equals(Presence.Type.unavailable.toString())) {
					onlineUsers.add(user);
				} else {
					offlineUsers.add(user);
				}
			}
		}

		online_offlineUsers.addAll(onlineUsers);
		online_offlineUsers.addAll(offlineUsers);

		return result;
	}

	// returns the mutually subscribed users without a named group, then the custom groups,
	// then the users without a mutual subscription
	public static List<IMRosterGroup> getGroupedRoster() {
		// Needs users to be non-null. Otherwise users.get throws inside the try, and only the
		// first and last groups are returned.
		List<User> RoGroupUsers = new ArrayList<User>();
		List<IMRosterGroup> result = new ArrayList<IMRosterGroup>();
		List<User> noGroupUsers = new ArrayList<User>();
		// Clearing first keeps groups from an earlier call from carrying over or collecting
		// duplicate users.
		customGroups.clear();
		
		Collection<RosterEntry> rosterEntries = ConnectionManager.getConnection()
				.getRoster().getEntries();
		Iterator<RosterEntry> i = rosterEntries.iterator();
		result.add(new IMRosterGroup("", RoGroupUsers));
		
		try {
			while (i.hasNext()) {
				RosterEntry rosterEntry = i.next();
				if (rosterEntry != null) {
					// Entries not yet cached are built and stored here, so later calls reuse the
					// same User objects.
					User cell = users.get(rosterEntry.getUser());
					if (cell == null) {
						cell = RosterManager.buildUser(rosterEntry);
						users.put(rosterEntry.getUser(), cell);
					}

					//check if both sides are subscribed
					if (isMutualSubscription(rosterEntry)) {
						if (rosterEntry.getGroups() != null
								&& rosterEntry.getGroups().size() > 0) {
							Iterator<RosterGroup> ig = rosterEntry.getGroups().iterator();
							while (ig.hasNext()) {
								RosterGroup rg = ig.next();
								// A user in several groups is added once for each, so the same
								// User can appear in several result groups.
								if (rg.getName().equals("")){
									RoGroupUsers.add(cell);
								} else {
									addToCustomGroup(rg.getName(), cell);
								}
							}
						} else {
							RoGroupUsers.add(cell);
						}
					} else {
						noGroupUsers.add(cell);
					}
				}
			}

			// Custom groups follow HashMap iteration order, not server order.
			for (IMRosterGroup roster : customGroups.values()) {
				result.add(roster);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		//adding jids without a mutual subscription to the last group
		result.add(new IMRosterGroup("", noGroupUsers));
		// The result always holds at least the first group and the unsubscribed group, even after
		// an exception.
		return result;
	}
	

	/**
	 * Appends to an existing group's list, or creates a group holding only this user.
	 */
	private static void addToCustomGroup(String name, User cell) {
		if (customGroups.containsKey(name)) {
			customGroups.get(name).getUsers().add(cell);
		} else {
			List<User> users = new ArrayList<User>();
			users.add(cell);
			customGroups.put(name, new IMRosterGroup(name, users));
		}
	}

	// returns one group per server roster group (online users first), then the users without a mutual subscription
	public static List<IMRosterGroup> getServerGroupedRoster() {
		// Returns an empty list when users is null. Entries in no server group never appear,
		// because iteration runs over the groups.
		List<IMRosterGroup> result = new ArrayList<IMRosterGroup>();
		List<User> noGroupUsers = new ArrayList<User>();
		if (users != null) {
			try {
				Collection<RosterGroup> groups = ConnectionManager.getConnection().getRoster().getGroups();
				Iterator<RosterGroup> it = groups.iterator();

				while (it.hasNext()) {
					RosterGroup rostGrp = it.next();
					List<User> onlineUsers = new ArrayList<User>();
					List<User> offlineUsers = new ArrayList<User>();
					List<User> onlineOfflineUsers = new ArrayList<User>();
					Iterator<RosterEntry> i = rostGrp.getEntries().iterator();
					while (i.hasNext()) {
						RosterEntry rosterEntry = i.next();
						if (rosterEntry != null) {
							User cell = users.get(rosterEntry.getUser());
							if (cell == null) {
								cell = RosterManager.buildUser(rosterEntry);
								users.put(rosterEntry.getUser(), cell);
							}

							// The entry is looked up again by JID to check subscription. An
							// unsubscribed entry in two groups is added to noGroupUsers twice.
							if (isBothSubscribed(rosterEntry.getUser())) {
								if (cell.getPresence() != null && 
										!cell.getPresence().equals(Presence.Type.unavailable.toString())) {
									onlineUsers.add(cell);
								} else {
									offlineUsers.add(cell);
								}
							} else {
								noGroupUsers.add(cell);
							}
						}
					}
					onlineOfflineUsers.addAll(onlineUsers);
					onlineOfflineUsers.addAll(offlineUsers);
					result.add(new IMRosterGroup(rostGrp.getName(), onlineOfflineUsers));
				}
				
				// A placeholder group is added when the server has no groups, so the unsubscribed
				// group is never first.
				if (result.size() <= 0) {
					result.add(new IMRosterGroup("", new ArrayList<User>()));
				}
				result.add(new IMRosterGroup("", noGroupUsers));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	// will return list of all server roster groups
	public static List<RosterGroup> getRosterGroupList(Roster roster) {
		// Copies the roster's groups into a new list that the caller can change.
		List<RosterGroup> groups = new ArrayList<RosterGroup>();
		for (Iterator<RosterGroup> i = roster.getGroups().iterator(); i.hasNext();) {
			groups.add((RosterGroup) i.next());
		}

		return groups;
	}

	// will return all the entries in a specific group
	public static List<RosterEntry> getGroupEntries(Roster roster, String gName) {
		// A missing group makes getEntries throw inside the try, so an empty list is returned.
		List<RosterEntry> groupEntries = new ArrayList<RosterEntry>();
		try {
			RosterGroup group = roster.getGroup(gName);
			for (Iterator<RosterEntry> it = group.getEntries().iterator(); it
					.hasNext();) {
				groupEntries.add((RosterEntry) it.next());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return groupEntries;
	}

	/**
	 * "dave@host" gives "dave"; a string with no "@" comes back whole.
	 */
	public static String getUsername(String jid) {
		return jid.split("@")[0];
	}

	/**
	 * Appends "@" and the service name only when there is no "@". If that fails, the input is
	 * returned unchanged.
	 */
	public static String toFullJid(String jidString) {
		try {
			if (!jidString.contains("@")) {
				jidString = new StringBuffer(jidString).append("@")
						.append(ConnectionManager.getConnection().getServiceName()).toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jidString;
	}

	// checks whether both sides of the entry are subscribed
	public static boolean isMutualSubscription(RosterEntry entry) {
		// True only for ItemType.both; a null entry, a null type or a one-way subscription gives
		// false.
		if (entry == null) {
			return false;
		}
		RosterPacket.ItemType type = entry.getType();
		if (type == null) {
			return false;
		} else if (type == RosterPacket.ItemType.both) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isBothSubscribed(String jid) {
		// A JID with no roster entry gives false.
		RosterEntry rosterEntry = ConnectionManager.getConnection().getRoster()
				.getEntry(jid);
		return isMutualSubscription(rosterEntry);
	}

	public static void sendPresence(Presence.Type type, String presenceTo) {
		// Failures are only printed; the caller cannot tell whether the presence was sent.
		try {
			Presence newPresence = new Presence(type);
			newPresence.setTo(presenceTo);
			ConnectionManager.getConnection().sendPacket(newPresence);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
