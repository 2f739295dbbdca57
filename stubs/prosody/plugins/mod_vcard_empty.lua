-- Stand-in helper for the app's chat server, not the vendor's code.
-- The app reads NICKNAME and PHOTO from vcard-temp for every contact; a user who never stored a
-- vCard gets an empty one instead of item-not-found. Stored vCards are left to mod_vcard.
local st = require "util.stanza";
local jid_split = require "util.jid".split;

local vcards = module:open_store("vcard");

local function empty_vcard(event)
	local session, stanza = event.origin, event.stanza;
	if stanza.attr.type ~= "get" then
		return; -- sets go to mod_vcard
	end
	local node = stanza.attr.to and jid_split(stanza.attr.to) or session.username;
	if node and vcards:get(node) then
		return; -- mod_vcard sends the stored one
	end
	session.send(st.reply(stanza):tag("vCard", { xmlns = "vcard-temp" }));
	return true;
end

module:hook("iq/bare/vcard-temp:vCard", empty_vcard, 10);
module:hook("iq/host/vcard-temp:vCard", empty_vcard, 10);
