-- Stand-in for the app's chat server (an Openfire at HostConfig.openfireHost:HostConfig.port),
-- not the vendor's configuration: Debian's Prosody on loopback for local runs and tests.
-- Started by stubs/prosody/run.sh, which sets:
--   XBOSS_XMPP_PORT    client port (c2s), default 9913 (HostConfig.port)
--   XBOSS_XMPP_DOMAIN  the virtual host = the service name the app sees, default 127.0.0.1
--                      (the app uses HostConfig.openfireHost as service name, so this must equal it)
--   XBOSS_XMPP_RUN     run directory for data, pid and log, default ./run (relative to the start dir)

local run_dir = ENV_XBOSS_XMPP_RUN or "run"
local domain = ENV_XBOSS_XMPP_DOMAIN or "127.0.0.1"

-- Loopback only, no server-to-server, no HTTP.
interfaces = { "127.0.0.1" }
c2s_interfaces = { "127.0.0.1" }
c2s_ports = { tonumber(ENV_XBOSS_XMPP_PORT) or 9913 }
c2s_direct_tls_ports = { }
s2s_ports = { }
component_ports = { }
legacy_ssl_ports = { }

certificates = run_dir .. "/certs" -- none: no TLS is offered
run_as_root = true
pidfile = run_dir .. "/prosody.pid"
data_path = run_dir .. "/data"
log = {
    { levels = { min = "info" }, to = "file", filename = run_dir .. "/prosody.log" };
}

plugin_paths = { ENV_XBOSS_XMPP_PLUGINS or "plugins" }

modules_enabled = {
    "roster";       -- roster get/push, subscriptions (none/to/from/both)
    "saslauth";     -- PLAIN over the plain loopback socket
    "disco";        -- hosted rooms: disco#items on the service and on conference.<domain>
    "presence";     -- presence broadcast and subscription forwarding
    "message";      -- chat routing; a full JID that is offline falls back to the bare JID
    "iq";
    "offline";      -- store messages for offline users, deliver on login
    "vcard";        -- vcard-temp (NICKNAME, PHOTO)
    "vcard_empty";  -- plugins/: no stored vCard gives an empty one
    "private";
    "ping";
    "version";
    "uptime";
    "time";
    "posix";
}
modules_disabled = { "s2s"; "tls"; "http"; "bosh"; "websocket"; "pep"; "vcard_legacy" }

-- No TLS on loopback: the app's connection has TLS disabled and logs in with PLAIN.
c2s_require_encryption = false
s2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_hashed"
storage = "internal"
allow_registration = false -- accounts are made by the chat host (prosodyctl register)

VirtualHost (domain)

-- Group chat: rooms boss_team_<id>, circles, any name. The app sends jabber:iq:register to the
-- room (muc#register_roomnick) before it joins, so rooms are made on that request
-- (plugins/mod_muc_register_autocreate.lua) as well as on first join. A room that never set a
-- subject sends no empty subject on join (plugins/mod_muc_no_empty_subject.lua).
Component ("conference." .. domain) "muc"
    modules_enabled = { "muc_register_autocreate", "muc_no_empty_subject" }
    name = "xboss rooms"
    restrict_room_creation = false
    muc_room_locking = false
    muc_room_default_public = true
    muc_room_default_persistent = true
    muc_room_default_members_only = false
    muc_room_default_history_length = 20
    allow_unaffiliated_register = true
    muc_tombstones = false
