#!/usr/bin/env bash
# Unpacks the AARs into target/classes and runs aapt: R.java and target/android/resources.ap_.
set -euo pipefail

BASEDIR=${1:?usage: android-res.sh BASEDIR}
cd "$BASEDIR"

FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=src/main/AndroidManifest.xml
AAR_DIR=target/aar
CLASSES=target/classes
GEN=target/generated-sources/r
OUT=target/android

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install -y android-framework-res" >&2; exit 1; }

rm -rf "$GEN" "$OUT"
mkdir -p "$GEN" "$OUT/assets" "$CLASSES"

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)

res_args=()
[ -d src/main/res ] && res_args+=(-S src/main/res)
[ -d src/main/assets ] && cp -R src/main/assets/. "$OUT/assets/"
pkgs=()

shopt -s nullglob
for file in "$AAR_DIR"/*.aar; do
  aar=${file%.aar}
  if [ ! -f "$aar/.unzipped" ] || [ "$file" -nt "$aar/.unzipped" ]; then
    rm -rf "$aar"
    unzip -qo "$file" -d "$aar"
    touch "$aar/.unzipped"
  fi
  # 1. classes
  for jar in "$aar/classes.jar" "$aar"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$CLASSES"; fi
  done
  # 2. resources, assets, package names
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
  fi
  if [ -d "$aar/assets" ] && [ -n "$(ls -A "$aar/assets")" ]; then
    cp -R "$aar/assets/." "$OUT/assets/"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] && pkgs+=("$pkg")
done

rm -f "$CLASSES/META-INF/MANIFEST.MF"

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

# The app's res comes first: with aapt v1 the first -S wins, the others are
# overlays (--auto-add-overlay lets them add resources the app lacks).
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK" \
  "${res_args[@]}" \
  -A "$OUT/assets" \
  -J "$GEN" \
  ${extra:+--extra-packages "$extra"} \
  -F "$OUT/resources.ap_"

echo "android-res.sh: R.java for $app_pkg${extra:+:$extra}; $(ls "$AAR_DIR"/*.aar | wc -l) AARs; wrote $OUT/resources.ap_"
