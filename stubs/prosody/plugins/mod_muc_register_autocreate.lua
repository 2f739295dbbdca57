-- Stand-in helper for the app's chat server, not the vendor's code.
-- The app asks a room for its registration form (jabber:iq:register, field muc#register_roomnick)
-- before it joins, and skips the join when that request fails. Prosody's MUC answers
-- item-not-found for rooms that do not exist yet, so this module makes the room first,
-- with the component's room defaults (public, persistent).
local jid_bare = require "util.jid".bare;

local muc = module:depends("muc");

module:hook("iq/bare/jabber:iq:register:query", function (event)
	local stanza = event.stanza;
	local room_jid = jid_bare(stanza.attr.to);
	if stanza.attr.type == "error" or stanza.attr.type == "result" then
		return;
	end
	if not muc.get_room_from_jid(room_jid) then
		local room, err = muc.create_room(room_jid);
		if room then
			room:save(true);
			module:log("info", "Created room %s on registration request from %s", room_jid, stanza.attr.from);
		else
			module:log("warn", "Could not create room %s: %s", room_jid, tostring(err));
		end
	end
	-- Leave the request to the MUC handler (priority -2), which now finds the room.
end, 10);
