#!/bin/sh
# Stand-in chat server helper (not the vendor's): creates or updates an XMPP account in the
# Prosody data of RUN_DIR (the same RUN_DIR given to run.sh); Prosody may be running.
# usage: register.sh RUN_DIR USER PASSWORD [DOMAIN]
#   USER is the localpart (the app logs in with it), DOMAIN defaults to 127.0.0.1.
# Exit status 0 when the account exists with PASSWORD afterwards.
set -e
here=$(cd "$(dirname "$0")" && pwd)
run=${1:?usage: register.sh RUN_DIR USER PASSWORD [DOMAIN]}
user=${2:?usage: register.sh RUN_DIR USER PASSWORD [DOMAIN]}
pass=${3:?usage: register.sh RUN_DIR USER PASSWORD [DOMAIN]}
mkdir -p "$run/data"
run=$(cd "$run" && pwd)
XBOSS_XMPP_RUN=$run
XBOSS_XMPP_DOMAIN=${4:-${XBOSS_XMPP_DOMAIN:-127.0.0.1}}
XBOSS_XMPP_PLUGINS=$here/plugins
export XBOSS_XMPP_RUN XBOSS_XMPP_DOMAIN XBOSS_XMPP_PLUGINS
exec prosodyctl --config "$here/prosody.cfg.lua" register "$user" "$XBOSS_XMPP_DOMAIN" "$pass"
