#!/bin/sh
# Takes the AARs' classes (target/aar-classes) and runs Debian's aapt over src/main/res and the unpacked AARs' res (target/aar/*/res).
# Writes the R classes (the app's com.mia.miababy.exp.R, com.mia.commons.R and each library's R)
# to $1 and the resource package Robolectric reads to $2; with a third argument "props", it also
# writes Robolectric's test_config.properties, which points at them.
# android.support.transition gets no R: src/main/java holds its R$id.
set -e
cd "$(dirname "$0")/.."
gen=${1:-target/generated-sources/r}
apk=${2:-target/resources.ap_}
aars=target/aar
mkdir -p "$gen" "$(dirname "$apk")"
# The AARs (target/aar/*.aar), once: each unpacked beside itself, and its classes into target/aar-classes;
# the Maven build copies those into target/classes.
if [ ! -f target/aar-classes/.done ]; then
  mkdir -p target/aar-classes
  for a in "$aars"/*.aar; do
    d=${a%.aar}; mkdir -p "$d"; (cd "$d" && unzip -qo "../$(basename "$a")")
    (cd target/aar-classes && unzip -qo "../../$d/classes.jar" && rm -rf META-INF)
  done
  touch target/aar-classes/.done
fi
res="-S src/main/res"
pkgs="com.mia.commons"
for d in "$aars"/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -d "$d/res" ] && res="$res -S $d/res"
  case "$pkg" in ""|android.support.transition) ;; *) pkgs="$pkgs:$pkg" ;; esac
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml $res \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$apk" --extra-packages "$pkgs"
# test_config.properties: where Robolectric finds the manifest and the binary resources.
[ "$3" = props ] || exit 0
mkdir -p target/classes target/test-classes
cp -ru target/aar-classes/. target/classes/
(cd target/test-classes && unzip -qo ../test-aar/test-monitor.aar classes.jar && unzip -qo classes.jar && rm -rf classes.jar META-INF)
props=target/test-classes/com/android/tools
mkdir -p "$props"
{
  echo "android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$(cd "$(dirname "$apk")" && pwd)/$(basename "$apk")"
  echo "android_custom_package=com.mia.miababy.exp"
} > "$props/test_config.properties"
