#!/bin/sh
# Takes the AARs' classes and runs Debian's aapt over src/main/res and the AARs' res.
# Usage: aapt.sh <build-dir> <gen-dir> <apk> [props]
# Each AAR (<build-dir>/aar/*.aar) is unpacked once, beside itself, its classes into
# <build-dir>/aar-classes. aapt writes the R classes (the app's com.mia.miababy.exp.R,
# com.mia.commons.R and each library's R) to <gen-dir> and the resource package, with the assets, to <apk>.
# With "props", the classes go into <build-dir>/classes for the Maven build, and Robolectric's
# test_config.properties, pointing at the manifest and <apk>, into <build-dir>/test-classes.
# android.support.transition gets no R: src/main/java holds its R$id.
set -e
cd "$(dirname "$0")/.."
build=$1
gen=$2
apk=$3
aars=$build/aar
mkdir -p "$gen" "$(dirname "$apk")"
mkdir -p "$build/aar-classes"
classes=$(cd "$build/aar-classes" && pwd)
for a in "$aars"/*.aar; do
  d=${a%.aar}
  [ -f "$d/.unpacked" ] && continue
  mkdir -p "$d"; d=$(cd "$d" && pwd); (cd "$d" && unzip -qo "$d.aar")
  (cd "$classes" && unzip -qo "$d/classes.jar" && rm -rf META-INF)
  touch "$d/.unpacked"
done
res="-S src/main/res"
pkgs="com.mia.commons"
for d in "$aars"/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -d "$d/res" ] && res="$res -S $d/res"
  case "$pkg" in ""|android.support.transition) ;; *) pkgs="$pkgs:$pkg" ;; esac
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml $res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$apk" --extra-packages "$pkgs"
[ "$4" = props ] || exit 0
mkdir -p "$build/classes" "$build/test-classes"
cp -ru "$build/aar-classes/." "$build/classes/"
(cd "$build/test-classes" && unzip -qo ../test-aar/test-monitor.aar classes.jar && unzip -qo classes.jar && rm -rf classes.jar META-INF)
props=$build/test-classes/com/android/tools
mkdir -p "$props"
{
  echo "android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$(cd "$(dirname "$apk")" && pwd)/$(basename "$apk")"
  echo "android_custom_package=com.mia.miababy.exp"
} > "$props/test_config.properties"
