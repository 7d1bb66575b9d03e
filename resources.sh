#!/usr/bin/env bash
# Build step run by Maven (pom.xml, generate-sources): unpacks each AAR's classes into
# target/classes (target/test-classes for test AARs), then Debian's aapt makes R for the app and
# for each library package, and the resource APK with the assets that Robolectric reads through
# com/android/tools/test_config.properties.
# Usage: resources.sh TARGET_DIR FRAMEWORK_RES_APK
set -eu
base=$(cd "$(dirname "$0")" && pwd)
target=$1
cd "$target"
rm -rf aar generated-sources/r
mkdir -p aar classes test-classes/com/android/tools generated-sources/r
res=()
pkgs=()
for f in aars/main/*.aar aars/test/*.aar; do
  [ -f "$f" ] || continue
  n=aar/$(basename "$f" .aar)
  out=classes
  case $f in aars/test/*) out=test-classes ;; esac
  unzip -qo "$f" -d "$n"
  for j in "$n"/classes.jar "$n"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/*'
  done
  [ "$out" = classes ] || continue
  [ -d "$n/res" ] && res+=(-S "$n/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$n/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$2" \
  -J generated-sources/r -F resources.ap_ -S "$base/src/main/res" "${res[@]}" \
  -A "$base/src/main/assets" --extra-packages "$extra"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.lordelor.q.alberteinstein\n' \
  "$base/src/main/AndroidManifest.xml" "$target/resources.ap_" \
  > test-classes/com/android/tools/test_config.properties
