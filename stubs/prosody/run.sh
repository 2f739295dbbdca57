#!/bin/sh
# Stand-in chat server for the app (not the vendor's): starts Debian's Prosody in the foreground
# with stubs/prosody/prosody.cfg.lua on 127.0.0.1.
# usage: run.sh PORT RUN_DIR [DOMAIN]
#   PORT     client port (HostConfig.port), e.g. 9913
#   RUN_DIR  directory for data, pid and log (made if missing)
#   DOMAIN   virtual host = service name the app uses (HostConfig.openfireHost), default 127.0.0.1
set -e
here=$(cd "$(dirname "$0")" && pwd)
port=${1:?usage: run.sh PORT RUN_DIR [DOMAIN]}
run=${2:?usage: run.sh PORT RUN_DIR [DOMAIN]}
mkdir -p "$run/data" "$run/certs"
run=$(cd "$run" && pwd)
XBOSS_XMPP_PORT=$port
XBOSS_XMPP_RUN=$run
XBOSS_XMPP_DOMAIN=${3:-${XBOSS_XMPP_DOMAIN:-127.0.0.1}}
XBOSS_XMPP_PLUGINS=$here/plugins
export XBOSS_XMPP_PORT XBOSS_XMPP_RUN XBOSS_XMPP_DOMAIN XBOSS_XMPP_PLUGINS
exec prosody --config "$here/prosody.cfg.lua" -F
