#!/usr/bin/env bash
# Debian tools the Maven build calls (aapt, framework-res.apk for aapt -I, unzip for the AARs).
set -euo pipefail
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null \
   || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y aapt android-framework-res unzip
fi
