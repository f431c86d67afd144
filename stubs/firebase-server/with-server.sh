#!/usr/bin/env bash
# Runs the command it is given with the database stand-in (server.js) started beside it, and stops
# the server by its process id after.
set -e
dir=$(cd "$(dirname "$0")" && pwd)
(cd "$dir" && npm ci --silent --no-audit --no-fund)
node "$dir/server.js" & pid=$!
trap 'kill $pid' EXIT
until (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null; do
    kill -0 $pid
    sleep 0.5
done
"$@"
