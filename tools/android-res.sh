#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources:  android-res.sh <basedir> <build dir>
# - AAR classes.jar (+ libs/*.jar): main AARs -> target/classes, test AARs -> target/test-classes
# - aapt: R.java for the app and for every AAR's package, plus a resource APK for Robolectric
# - com/android/tools/test_config.properties for Robolectric (binary resources)
set -euo pipefail
BASE=$1; OUT=$2
FW=/usr/share/android-framework-res/framework-res.apk
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
GEN=$OUT/generated-sources/r
mkdir -p "$OUT/classes" "$OUT/test-classes/com/android/tools" "$GEN"

extract() { # <aar dir> <classes dir>
  local d=$1 dest=$2 j
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$dest"
  done
  rm -rf "$dest/META-INF/MANIFEST.MF" "$dest/META-INF/versions"
  return 0
}

unpack() { # <dir with *.aar> -> one directory per AAR next to it
  local a
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    [ -d "${a%.aar}" ] && [ "${a%.aar}" -nt "$a" ] && continue
    rm -rf "${a%.aar}"; unzip -qo "$a" -d "${a%.aar}"
    # aapt (v1) compatibility of AAR values written for aapt2 / API 31+
    if [ -d "${a%.aar}/res" ]; then
      find "${a%.aar}/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' {} +
    fi
  done
}
unpack "$OUT/aar"; [ -d "$OUT/aar-test" ] && unpack "$OUT/aar-test"

res_args=(); pkgs=()
for a in "$OUT"/aar/*.aar; do
  d=${a%.aar}
  extract "$d" "$OUT/classes"
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
done
if [ -d "$OUT/aar-test" ]; then
  for a in "$OUT"/aar-test/*.aar; do extract "${a%.aar}" "$OUT/test-classes"; done
fi

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$APP_PKG" | paste -sd:)
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${res_args[@]}" \
  -I "$FW" \
  -J "$GEN" --extra-packages "$extra" \
  -F "$OUT/resources.ap_"

# Robolectric 4.18.1 DefaultManifestFactory reads exactly these three keys
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
