-- Stand-in helper for the app's chat server, not the vendor's code.
-- Before every join the app asks the room for its registration form (jabber:iq:register with the
-- field muc#register_roomnick), answers it, and skips the join when either step fails. Prosody's
-- MUC answers item-not-found for a room that does not exist yet, and answers an already
-- registered user with <registered/> and no form. So this module
--  * makes the room first (component room defaults: public, persistent), and
--  * always answers the get with the form (type "form", the registered nick filled in);
-- the set is left to the MUC's own handler, which records the nick.
local st = require "util.stanza";
local jid_bare = require "util.jid".bare;
local dataforms = require "util.dataforms";

local muc = module:depends("muc");

local registration_form = dataforms.new {
	{ name = "FORM_TYPE", type = "hidden", value = "http://jabber.org/protocol/muc#register" },
	{ name = "muc#register_roomnick", type = "text-single", required = true, label = "Nickname" },
};

module:hook("iq/bare/jabber:iq:register:query", function (event)
	local origin, stanza = event.origin, event.stanza;
	if stanza.attr.type ~= "get" and stanza.attr.type ~= "set" then
		return;
	end
	local room_jid = jid_bare(stanza.attr.to);
	local room = muc.get_room_from_jid(room_jid);
	if not room then
		local err;
		room, err = muc.create_room(room_jid);
		if not room then
			module:log("warn", "Could not create room %s: %s", room_jid, tostring(err));
			return;
		end
		room:save(true);
		module:log("info", "Created room %s on registration request from %s", room_jid, stanza.attr.from);
	end
	if stanza.attr.type ~= "get" then
		return; -- the MUC handler (priority -2) records the nick
	end
	local user_jid = jid_bare(stanza.attr.from);
	if room:get_affiliation(user_jid) == "outcast" then
		return; -- the MUC handler answers forbidden
	end
	local data = room._affiliation_data and room._affiliation_data[user_jid];
	local nick = data and data.reserved_nickname;
	local reply = st.reply(stanza):query("jabber:iq:register");
	reply:add_child(registration_form:form({ ["muc#register_roomnick"] = nick }, "form"));
	origin.send(reply);
	return true;
end, 10);
