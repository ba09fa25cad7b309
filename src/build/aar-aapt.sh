#!/usr/bin/env bash
# Explodes the AAR dependencies (classes into target/classes, test AARs into target/test-classes)
# and links the app's resources with theirs through Debian's aapt, writing R.java and resources.ap_.
set -euo pipefail
base="$1"; target="$2"
mkdir -p "$target/classes" "$target/test-classes" "$target/aar-exploded" "$target/generated-sources/r"
unpack() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }
res_args=(); pkgs=()
for aar in "$target"/aar/compile/*.aar; do
  dir="$target/aar-exploded/$(basename "$aar" .aar)"
  mkdir -p "$dir"; unpack "$aar" "$dir"
  [ -f "$dir/classes.jar" ] && unpack "$dir/classes.jar" "$target/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  pkgs+=("$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/')")
done
for aar in "$target"/aar/test/*.aar; do
  [ -e "$aar" ] || continue
  dir="$target/aar-exploded/$(basename "$aar" .aar)"
  mkdir -p "$dir"; unpack "$aar" "$dir"
  [ -f "$dir/classes.jar" ] && unpack "$dir/classes.jar" "$target/test-classes"
done
rm -f "$target/classes/META-INF/MANIFEST.MF" "$target/test-classes/META-INF/MANIFEST.MF"
pkgs+=(com.netease.nim.chatroom.demo)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$extra" \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_"
