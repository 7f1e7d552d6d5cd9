#!/usr/bin/env bash
# Packages src/main/res with the manifest into target/qcskinnight.apk, its ids pinned to R.java's,
# and unzips classes.jar from androidx.test:monitor's aar for the tests' classpath.
set -euo pipefail
cd "$(dirname "$0")/.."
work=target/aapt2
rm -rf "$work" && mkdir -p "$work"

# R.java's fields as aapt2's stable ids ("package:type/name = id"), styleable aside.
awk '/static final class/ { type = $5 }
     type != "styleable" && /public static int [A-Za-z0-9_]+=0x/ {
         split($4, field, "="); sub(";", "", field[2])
         print "com.branorel.qcskinnight:" type "/" field[1] " = " field[2] }' \
    src/main/java/com/branorel/qcskinnight/R.java > "$work/stable-ids.txt"

aapt2 compile --dir src/main/res -o "$work/res.zip"
aapt2 link -o target/qcskinnight.apk \
    -I /usr/share/android-framework-res/framework-res.apk \
    --manifest src/main/AndroidManifest.xml \
    --stable-ids "$work/stable-ids.txt" \
    "$work/res.zip"

if [ -f target/monitor.aar ]; then
    mkdir -p target/monitor && (cd target/monitor && jar xf ../monitor.aar classes.jar)
fi
