#!/bin/bash
# usage: aapt.sh TARGET_DIR FRAMEWORK_RES_APK [AAR ...]      (run from the project directory)
# AARs -> target/aar/jars/*.jar (classes.jar + libs/*.jar), res -> one aapt1 run with the app's res,
# R.java for the app package (aapt) and for each library package (gen-r.sh, from the AAR's R.txt).
set -euo pipefail
T=$1; FW=$2; shift 2; A=$T/aar; R=$T/generated-sources/r; H=$(dirname "$0")
rm -rf "$A/res" "$A/rtxt" "$A/jars" "$R"; mkdir -p "$A/jars" "$A/res" "$A/rtxt" "$R"
sargs=()
for f in "$@"; do
  n=$(basename "$f" .aar)
  unzip -p "$f" classes.jar > "$A/jars/$n.jar"
  for l in $(unzip -Z1 "$f" 'libs/*.jar' 2>/dev/null || true); do unzip -p "$f" "$l" > "$A/jars/$n-$(basename "$l")"; done
  unzip -Z1 "$f" 'res/*' 2>/dev/null | grep -v '/$' > "$A/ls" || true   # no `grep -q`: SIGPIPE + pipefail
  if [ -s "$A/ls" ]; then unzip -q -o "$f" 'res/*' -d "$A/res/$n"; sargs+=(-S "$A/res/$n/res"); fi
  p=$(unzip -p "$f" AndroidManifest.xml | tr '\n' ' ' | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  if [ -n "$p" ] && unzip -p "$f" R.txt > "$A/rtxt/$p.txt" 2>/dev/null && [ -s "$A/rtxt/$p.txt" ]; then :; else rm -f "$A/rtxt/$p.txt"; fi
done
bash "$H/fix-res.sh" "$A/res" "$FW"
# app res first = wins over library res
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${sargs[@]}" \
  -I "$FW" -J "$R" --output-text-symbols "$A" -F "$T/resources.ap_"
for t in "$A"/rtxt/*.txt; do bash "$H/gen-r.sh" "$A/R.txt" "$R" "$(basename "$t" .txt)" "$t"; done
