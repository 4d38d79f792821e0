#!/bin/bash
# Unpacks each AAR's classes into target/classes; aapt makes R (target/r) and target/resources.ap_.
set -e
cd "$(dirname "$0")"
mkdir -p target/classes target/r
res=(-S src/main/res) pkgs=
for aar in target/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d target/classes
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
done
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" --extra-packages "${pkgs#:}" -m -J target/r -F target/resources.ap_
