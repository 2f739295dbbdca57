-- Stand-in helper for the app's chat server, not the vendor's code.
-- Prosody's MUC (0.12, muc/subject.lib.lua, priority 20 on muc-occupant-session-new) sends every
-- joining occupant the room's subject, an empty <subject/> with no body when none was ever set.
-- The app joins again on every send and has no path for a body-less group message, so a room
-- that never set a subject sends none; a room with a subject sends it as before.
module:hook("muc-occupant-session-new", function (event)
	if not event.room._data.subject_time then
		return true; -- stops the subject handler; history (priority 50) has already been sent
	end
end, 30);
