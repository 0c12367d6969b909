#!/usr/bin/env bash
# Starts the app's server stand-in on this machine, then launches the app under Robolectric the way
# Android does (the manifest's application, then LauncherActivity) and prints where the splash leads.
set -euo pipefail
cd "$(dirname "$0")/.."
PORT=${PORT:-8765}
python3 stubs/server/server.py --port "$PORT" > /tmp/mjsp-server.log 2>&1 &
SERVER=$!
trap 'kill $SERVER' EXIT
for i in $(seq 50); do (echo > /dev/tcp/127.0.0.1/$PORT) 2>/dev/null && break; sleep 0.2; done
bash scripts/test.sh -q -Dtest=AppStart -Dmjsp.test.host=http://127.0.0.1:$PORT -Dsurefire.failIfNoSpecifiedTests=false
