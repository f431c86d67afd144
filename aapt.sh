#!/usr/bin/env bash
# Makes R.java and the compiled resources (target/app.ap_) from the manifest and res/ with Debian's
# aapt, installing it and the framework resources it links against when they are missing.
set -e
cd "$(dirname "$0")"
fw=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $fw ]; then
    export DEBIAN_FRONTEND=noninteractive
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
mkdir -p target/generated-sources/r
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res -I $fw \
    -J target/generated-sources/r -F target/app.ap_
